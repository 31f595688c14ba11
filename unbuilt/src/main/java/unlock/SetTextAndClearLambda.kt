package unlock

import U.Y_2

import kotlin.jvm.internal.Lambda

/**
 * Both kinds do the same thing: store the new text in textState and reset errorState to null.
 */
class SetTextAndClearLambda(@JvmField val textState: Y_2, @JvmField val errorState: Y_2, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val text = p1 as String
                textState.value = text
                errorState.value = null
                return Unit
            }
            else -> {
                val text = p1 as String
                textState.value = text
                errorState.value = null
                return Unit
            }
        }
    }
}
