package app.reader

import androidx.compose.runtime.MutableFloatState
import z.e1_2

suspend fun runOffsetAnimation(scope: v0.E_2, offsetX: MutableFloatState, offsetY: MutableFloatState, scale: MutableFloatState) {
    // One animator holds all three states, so each update writes straight into them.
    val m1: OffsetAnimator = OffsetAnimator(offsetX, offsetY, scale)
    z.P.g(scope, e1_2(false, m1, null))
}
