package app.reader

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input coroutine that feeds zoom and pan events into the three float states.
 */
fun GestureCoroutine(
    registrationState: MutableFloatState,
    showOverlayState: MutableFloatState,
    showBrightnessState: MutableFloatState,
): suspend PointerInputScope.() -> Unit = {
    detectTransformGestures(
        panZoomLock = false,
        onGesture = TransformHandler(registrationState, showOverlayState, showBrightnessState, 1),
    )
}
