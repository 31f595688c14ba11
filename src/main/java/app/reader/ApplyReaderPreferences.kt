/*
 * Saves the reader's five layout settings and applies them to the EPUB view. When invoked, it
 * reads the Compose state values and writes them to the private "reader_preferences" store. It
 * then sends font family, size, line height and margins to the navigator fragment in the
 * container, pads the container top and bottom, and finally calls onApplied.
 */
package app.reader

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.preferences.FontFamily

class ApplyReaderPreferences(
    private val activity: FragmentActivity,
    private val containerId: Int,
    private val onApplied: () -> Unit,
    private val fontSizeState: MutableState<Float>,
    private val fontFamilyState: MutableState<String>,
    private val lineHeightState: MutableState<Float>,
    private val marginsState: MutableState<Float>,
    private val verticalPaddingState: MutableState<Float>,
) : () -> Unit {
    override fun invoke() {
        val fontSize = fontSizeState.value
        val fontFamilyName = fontFamilyState.value
        val lineHeight = lineHeightState.value
        val margins = marginsState.value
        val verticalPadding = verticalPaddingState.value
        // Save to prefs
        activity.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
            .edit()
            .putFloat("font_size", fontSize)
            .putString("font_family", fontFamilyName)
            .putFloat("line_height", lineHeight)
            .putFloat("page_margins", margins)
            .putFloat("top_bottom_margin", verticalPadding)
            .apply()
        // Apply to fragment
        val fm = activity.supportFragmentManager
        val hosted = fm.findFragmentById(containerId)
        // The navigator is null when the container hosts no fragment or a different fragment type;
        // then only saving, padding and the callback happen.
        val navigator = if (hosted is EpubNavigatorFragment) hosted else null
        if (navigator != null) {
            val size = fontSizeState.value.toDouble()
            val familyName = fontFamilyState.value
            // Any stored name other than the two listed, including an unknown string, falls back
            // to SERIF.
            val fontFamily = when (familyName) {
                "SANS_SERIF" -> FontFamily.SANS_SERIF
                "OPEN_DYSLEXIC" -> FontFamily.OPEN_DYSLEXIC
                else -> FontFamily.SERIF
            }
            val spacing = lineHeightState.value.toDouble()
            val pageMargins = marginsState.value.toDouble()
            // Vertical padding has no field in these preferences, so it is applied below as view
            // padding instead.
            val preferences = EpubPreferences(
                fontFamily = fontFamily,
                fontSize = size,
                lineHeight = spacing,
                pageMargins = pageMargins,
                publisherStyles = false,
            )
            navigator.submitPreferences(preferences)
        }
        val density = activity.resources.displayMetrics.density
        val container = activity.findViewById<FragmentContainerView>(containerId)
        if (container != null) {
            // Converts dp to pixels and truncates, e.g. density 2.625 and 10 dp give 26.25, so 26
            // px.
            val paddingPx = (density * verticalPaddingState.value).toInt()
            container.setPadding(0, paddingPx, 0, paddingPx)
        }
        // Runs whether or not a navigator or container was found.
        onApplied()
    }
}
