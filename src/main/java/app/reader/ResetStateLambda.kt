/*
 * Sets visibleState to false, then sets valueState to true for kinds 0, 1, 2, 6, 7 or 8, and to an
 * empty string for any other kind.
 */
package app.reader

class ResetStateLambda(
    val visibleState: androidx.compose.runtime.MutableState<Any?>,
    val valueState: androidx.compose.runtime.MutableState<Any?>,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        visibleState.value = false
        when (kind) {
            0, 1, 2, 6, 7, 8 -> valueState.value = true
            else -> valueState.value = ""
        }
    }
}
