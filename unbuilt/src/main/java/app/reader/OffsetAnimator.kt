/*
 * Applies one transform gesture to three shared float states: zoom multiplies the scale within
 * limits and pan is added to both offsets, while centroid and rotation go unused.
 */
package app.reader

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset

class OffsetAnimator(
    val scale: MutableFloatState,
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState
) : (Offset, Offset, Float, Float) -> Unit {

    /**
     * Example: scale 4.0 with zoom 1.5 gives 6.0, stored as 5.0.
     */
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        // The scale times the zoom, kept between 0.5 and 5.0.
        scale.floatValue = (scale.floatValue * zoom).coerceIn(0.5f, 5.0f)
        // Offsets move by the raw pan, unscaled and unbounded, so pan (10, -4) adds 10 to offsetX
        // and -4 to offsetY.
        offsetX.floatValue += pan.x
        offsetY.floatValue += pan.y
    }
}
