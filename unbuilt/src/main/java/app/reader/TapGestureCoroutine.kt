/*
 * Returns a pointer-input block that waits for taps and hands each one to TapHandler with the
 * search query, docsState and offset states.
 */
package app.reader

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import input.TapHandler

/**
 * The handler is built once per run of the block, so its captured states stay fixed for as long as
 * tap detection runs.
 */
fun TapGestureCoroutine(
    searchQueryState: MutableState<String>,
    docsState: MutableFloatState,
    offsetXState: MutableFloatState,
    offsetYState: MutableFloatState,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onTap = TapHandler(searchQueryState, docsState, offsetXState, offsetYState, 3),
    )
}
