// Small stand-in for Readium's navigator input types, written from the app's caller
// (PageTapListener): a listener for taps (with the tap's point in the navigator's view), drags
// and keys. The stand-in navigator reports taps only.
package org.readium.r2.navigator.input

import android.graphics.PointF

class TapEvent(val point: PointF)

/**
 * Empty; Readium's DragEvent and KeyEvent carry their details.
 */
class DragEvent

class KeyEvent

interface InputListener {
    fun onTap(event: TapEvent): Boolean = false
    fun onDrag(event: DragEvent): Boolean = false
    fun onKey(event: KeyEvent): Boolean = false
}
