/*
 * Turns taps in the EPUB navigator into page turns, finding the navigator by container id on each
 * tap; key and drag events pass through unhandled.
 */
package app.reader

import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.input.DragEvent
import org.readium.r2.navigator.input.InputListener
import org.readium.r2.navigator.input.KeyEvent
import org.readium.r2.navigator.input.TapEvent

class PageTapListener(
    val context: Context,
    val activity: FragmentActivity?,
    val containerId: Int,
) : InputListener {
    override fun onKey(event: KeyEvent): Boolean = false
    override fun onDrag(event: DragEvent): Boolean = false

    // A tap on the left third of the screen pages back, anywhere else pages forward.
    override fun onTap(event: TapEvent): Boolean {
        val navigator = activity?.supportFragmentManager?.findFragmentById(containerId)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // On a screen 1080 pixels wide the boundary is 360, so a tap at x 300 pages back and one
        // at x 400 pages forward.
        if (event.point.x < screenWidth / 3f) {
            (navigator as? EpubNavigatorFragment)?.goBackward(true)
        } else {
            (navigator as? EpubNavigatorFragment)?.goForward(true)
        }
        // Every tap is reported as handled, even when no navigator is found.
        return true
    }
}
