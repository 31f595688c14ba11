/*
 * Returns a pointer-input block that detects pan and zoom gestures and forwards each one to
 * TransformHandler together with the scale and offset states.
 */
package app.reader

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

fun GestureCoroutine(
    scaleState: MutableFloatState,
    offsetXState: MutableFloatState,
    offsetYState: MutableFloatState,
): suspend PointerInputScope.() -> Unit = {
    detectTransformGestures(
        panZoomLock = false,
        onGesture = TransformHandler(scaleState, offsetXState, offsetYState, 1),
    )
}
