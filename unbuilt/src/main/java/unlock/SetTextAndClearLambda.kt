package unlock

import U.Y_2

import kotlin.jvm.internal.Lambda

/**
 * Both kinds do the same thing: store the new text in queryState and reset resultState to null.
 */
class SetTextAndClearLambda(@JvmField val queryState: Y_2, @JvmField val resultState: Y_2, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val text = p1 as String
                queryState.value = text
                resultState.value = null
                return Unit
            }
            else -> {
                val text = p1 as String
                queryState.value = text
                resultState.value = null
                return Unit
            }
        }
    }
}
