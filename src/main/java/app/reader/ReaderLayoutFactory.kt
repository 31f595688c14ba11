package app.reader

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView

// Shared lambda: kind 0 builds the reader's fragment host view, any other kind inserts a collection into a list at an index.
class ReaderLayoutFactory(
    private val kind: Int,
    private val viewId: Int,
    private val target: Any,
) : (Any?) -> Any {
    /**
     * Kind 0 expects input to be a Context and target to be the FragmentActivity; any other kind
     * expects a MutableList input and a Collection target, with viewId used as the insert index.
     */
    override fun invoke(input: Any?): Any = when (kind) {
        0 -> {
            val context = input as Context
            val metrics = context.resources.displayMetrics
            val preferences = context.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
            // These reads discard their results, so only top_bottom_margin affects the built view.
            preferences.getFloat("font_size", 1.3f)
            preferences.getString("font_family", "SANS_SERIF")
            preferences.getFloat("line_height", 1.5f)
            preferences.getFloat("page_margins", 1.0f)
            // The margin is stored in dp and scaled by density, e.g. 25 at density 2.0 gives 50 px
            // of top and bottom padding.
            val marginPx = (preferences.getFloat("top_bottom_margin", 25f) * metrics.density).toInt()
            val navigatorView = FrameLayout(context).apply {
                setBackgroundColor(Color.WHITE)
                val container = FragmentContainerView(context).apply {
                    id = viewId
                    setPadding(0, marginPx, 0, marginPx)
                }
                addView(
                    container,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    ),
                )
                // Posting defers the dispatch until the view is attached, so the container with
                // viewId can be found when it runs.
                post(DispatchTask(context, viewId, target, 0))
            }
            navigatorView
        }
        else -> (input as MutableList<Any?>).addAll(viewId, target as Collection<Any?>)
    }
}
