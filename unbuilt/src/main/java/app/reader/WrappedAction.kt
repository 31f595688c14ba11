/*
 * Runs the wrapped action and adapts its result by kind: 0 gives Unit, 1 gives true, 2 gives a
 * float, and any other kind expects an e6.n_2.
 */
package app.reader

class WrappedAction(
    val kind: Int,
    val action: () -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                action.invoke()
                return Unit
            }
            1 -> {
                action.invoke()
                return true
            }
            // Example: 1.7 gives 1.0 and -3 gives 0.0; a result that is not a Number throws
            // ClassCastException.
            2 -> return (action.invoke() as Number).toFloat().coerceIn(0.0f, 1.0f)
            else -> {
                val result = action.invoke() as e6.n_2
                // Only an e6.j_2 is replaced by its h(); other e6.n_2 values return as they are.
                return if (result is e6.j_2) {
                    result.h()
                } else {
                    result
                }
            }
        }
    }
}
