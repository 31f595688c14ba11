package app.reader

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

class PageStateCollector(
    private val controller: LazyListState,
    private val widthPx: Int,
    private val scaleState: MutableFloatState,
    private val offsetXState: MutableFloatState
) {
    /**
     * Each gesture is handled by ZoomGestureHandler, which gets the list state and width in pixels
     * and writes zoom and pan into the two float states.
     */
    suspend fun collect(scope: PointerInputScope) {
        scope.awaitEachGesture {
            with(ZoomGestureHandler(controller, widthPx, scaleState, offsetXState)) { handle() }
        }
    }
}
