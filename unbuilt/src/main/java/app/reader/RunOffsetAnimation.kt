/*
 * Wraps an OffsetAnimator over the three states in e1_2 with false and null, and passes it to
 * z.P.g with the scope.
 */
package app.reader

import androidx.compose.runtime.MutableFloatState
import z.e1_2

suspend fun runOffsetAnimation(scope: v0.E_2, scale: MutableFloatState, offsetX: MutableFloatState, offsetY: MutableFloatState) {
    val onGesture = OffsetAnimator(scale, offsetX, offsetY)
    z.P.g(scope, e1_2(false, onGesture, null))
}
