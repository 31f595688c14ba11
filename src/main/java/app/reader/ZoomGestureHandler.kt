package app.reader

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.foundation.lazy.LazyListState

class ZoomGestureHandler(
    private val listState: LazyListState,
    private val viewportWidth: Int,
    private val scale: MutableFloatState,
    private val offset: MutableFloatState,
) {
    /**
     * Runs until every pointer is lifted. Two or more pointers zoom. A single pointer pans only
     * while zoomed in; otherwise its events are left to the page list.
     */
    suspend fun AwaitPointerEventScope.handle() {
        var prevDistance = 0.0f
        var prevFocal = Offset.Unspecified
        var dragging = false

        while (true) {
            // The Initial pass sees events before child handlers, so consuming them here keeps the
            // page list from also reacting.
            val event = awaitPointerEvent(
                pass = PointerEventPass.Initial,
            )
            val changes = event.changes

            val pressed = changes.filter { it.pressed }
            // Stop once every pointer is lifted
            if (pressed.isEmpty()) break

            // A new pinch records its baseline again, and a pan after a pinch its focal point.
            if (pressed.size < 2) prevDistance = 0.0f
            if (pressed.size >= 2) {
                changes.forEach { it.consume() }
                dragging = false

                val distance = (pressed[0].position - pressed[1].position).getDistance()
                // A zero previous distance marks the first two-finger frame, which only records
                // the baseline.
                if (prevDistance != 0.0f) {
                    // Example: 200 to 300 px apart at scale 1.0 gives 1.5. The result is clamped
                    // to 1..5.
                    scale.floatValue = (scale.floatValue * distance / prevDistance).coerceIn(1.0f, 5.0f)
                    if (scale.floatValue <= 1.0f) offset.floatValue = 0.0f
                }
                prevDistance = distance
            } else if (pressed.size == 1 && scale.floatValue > 1.0f) {
                changes.forEach { it.consume() }

                val focal = pressed[0].position
                // The first single-pointer frame only records the focal point, so there is no jump
                // from a stale position.
                if (!dragging) {
                    dragging = true
                } else {
                    // Vertical movement scrolls the page list opposite to the finger, so content
                    // follows the drag; horizontal movement pans.
                    val dy = -(focal.y - prevFocal.y)
                    listState.dispatchRawDelta(dy)

                    val dx = (focal.x - prevFocal.x) * scale.floatValue
                    // Example: scale 2 and width 1000 give a limit of ±500. At scale 1 the limit
                    // is 0.
                    val maxOffset = (scale.floatValue - 1.0f) * viewportWidth / 2.0f
                    offset.floatValue = (offset.floatValue + dx).coerceIn(-maxOffset, maxOffset)
                }
                prevFocal = focal
            }
        }
    }
}
