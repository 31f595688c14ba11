// Plain stand-in for Readium's EpubNavigatorFragment (the renderer), written from the app's
// callers (DispatchTask, PageTapListener, ApplyReaderPreferences, BookScreen,
// TableOfContentsItem, ReaderComposables). No HTML engine: it shows the current resource's text,
// stripped of its XHTML, in a scrolling TextView; it goes to a link or locator, pages forward and
// backward (across resources), reports currentLocator, passes taps to the input listeners and
// applies the preferences (font family, size, line height, margins) to the TextView.
package org.readium.r2.navigator.epub

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.readium.r2.navigator.input.InputListener
import org.readium.r2.navigator.input.TapEvent
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class EpubNavigatorFragment internal constructor(
    private val publication: Publication,
    initialLocator: Locator?,
    private var preferences: EpubPreferences,
) : Fragment() {
    private val locator = MutableStateFlow(initialLocator ?: locatorAt(0, 0.0))
    val currentLocator: StateFlow<Locator> = locator.asStateFlow()

    private val listeners = mutableListOf<InputListener>()
    private var scroll: ScrollView? = null
    private var text: TextView? = null
    private var shown = -1 // reading-order index of the resource in the TextView
    private var html = ""
    private var moving = false // a go() waits for layout: scroll changes are not reported

    fun addInputListener(listener: InputListener) {
        listeners.add(listener)
    }

    fun submitPreferences(preferences: EpubPreferences) {
        this.preferences = preferences
        applyPreferences()
        go(locator.value) // keep the place after the text reflows
    }

    fun go(link: Link, animated: Boolean = false): Boolean {
        val index = indexOf(link.href)
        if (index < 0) return false
        val fragment = link.href.substringAfter('#', "")
        return go(locatorAt(index, 0.0).copy(locations = Locator.Locations(
            fragments = listOfNotNull(fragment.ifEmpty { null }), position = index + 1,
        )), animated)
    }

    /**
     * animated is never read, so every move jumps at once; Readium's navigator can animate page
     * turns when it is true.
     */
    fun go(locator: Locator, animated: Boolean = false): Boolean {
        val index = indexOf(locator.href)
        if (index < 0) return false
        val tv = text ?: run { this.locator.value = locator; return true }
        if (index != shown) {
            html = publication.get(publication.readingOrder[index].href)?.decodeToString().orEmpty()
            tv.text = plainText(html)
            shown = index
        }
        moving = true
        val apply = Runnable {
            val sv = scroll ?: return@Runnable
            val offset = locator.locations.fragments.firstNotNullOfOrNull { anchorOffset(it) }
            val y = if (offset != null && tv.layout != null) {
                tv.layout.getLineTop(tv.layout.getLineForOffset(offset.coerceAtMost(tv.text.length))) + tv.paddingTop
            } else {
                ((locator.locations.progression ?: 0.0) * range()).toInt()
            }
            sv.scrollTo(0, y)
            moving = false
            publish()
        }
        if (tv.isLaidOut && !tv.isLayoutRequested) apply.run() else tv.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    v.post(apply)
                }
            })
        return true
    }

    fun goForward(animated: Boolean = false): Boolean {
        val sv = scroll ?: return false
        return when {
            sv.scrollY < range() -> { sv.scrollBy(0, page()); true }
            shown + 1 < publication.readingOrder.size -> go(locatorAt(shown + 1, 0.0), animated)
            else -> false
        }
    }

    fun goBackward(animated: Boolean = false): Boolean {
        val sv = scroll ?: return false
        return when {
            sv.scrollY > 0 -> { sv.scrollBy(0, -page()); true }
            shown > 0 -> go(locatorAt(shown - 1, 1.0), animated)
            else -> false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val tv = TextView(ctx).apply { setTextColor(Color.BLACK) }
        val sv = ScrollView(ctx).apply { setBackgroundColor(Color.WHITE); addView(tv) }
        val taps = GestureDetector(ctx, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean =
                listeners.any { it.onTap(TapEvent(PointF(e.x, e.y))) }
        })
        sv.setOnTouchListener { _, e -> taps.onTouchEvent(e); false }
        sv.setOnScrollChangeListener { _, _, _, _, _ -> if (!moving) publish() }
        scroll = sv
        text = tv
        shown = -1
        applyPreferences()
        go(locator.value)
        return sv
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scroll = null
        text = null
    }

    private fun indexOf(href: String) = publication.readingOrder.indexOfFirst { it.href == href.substringBefore('#') }

    /**
     * Each resource counts as one position and an equal share of the book. With 4 resources, index
     * 1 at progression 0.5 gives totalProgression (1 + 0.5) / 4 = 0.375. Readium instead derives
     * positions and totalProgression from resource sizes.
     */
    private fun locatorAt(index: Int, progression: Double): Locator {
        val link = publication.readingOrder[index]
        val count = publication.readingOrder.size
        return Locator(
            href = link.href,
            mediaType = link.mediaType ?: "application/xhtml+xml",
            title = link.title,
            locations = Locator.Locations(
                progression = progression,
                position = index + 1,
                totalProgression = (index + progression) / count,
            ),
        )
    }

    private fun range() = ((text?.height ?: 0) - (scroll?.height ?: 0)).coerceAtLeast(0)

    private fun page() = (scroll?.height ?: 0) * 9 / 10

    private fun publish() {
        val sv = scroll ?: return
        if (shown < 0) return
        val range = range()
        locator.value = locatorAt(shown, if (range == 0) 0.0 else (sv.scrollY.toDouble() / range).coerceIn(0.0, 1.0))
    }

    private fun applyPreferences() {
        val tv = text ?: return
        val density = tv.resources.displayMetrics.density
        tv.typeface = when (preferences.fontFamily) {
            FontFamily.SERIF -> Typeface.SERIF
            FontFamily.SANS_SERIF -> Typeface.SANS_SERIF
            else -> Typeface.DEFAULT // no OpenDyslexic font is bundled
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f * (preferences.fontSize ?: 1.0).toFloat())
        // Applied whatever publisherStyles holds; Readium's navigator applies line height only
        // with publisher styles turned off.
        tv.setLineSpacing(0f, (preferences.lineHeight ?: 1.2).toFloat())
        val side = (16 * density * (preferences.pageMargins ?: 1.0)).toInt()
        tv.setPadding(side, (8 * density).toInt(), side, (8 * density).toInt())
    }

    /** The length of the text before the element with id [id], or null if there is none. */
    private fun anchorOffset(id: String): Int? {
        val at = Regex("""\sid\s*=\s*["']${Regex.escape(id)}["']""").find(html)?.range?.first ?: return null
        return plainText(html.substring(0, html.lastIndexOf('<', at).coerceAtLeast(0))).length
    }

    private companion object {
        val HIDDEN = Regex("""(?is)<head\b.*?</head>|<script\b.*?</script>|<style\b.*?</style>|<img\b[^>]*>|<\?.*?\?>|<!.*?>""")

        fun plainText(html: String): CharSequence =
            Html.fromHtml(html.replace(HIDDEN, ""), Html.FROM_HTML_MODE_COMPACT).trim()
    }
}
