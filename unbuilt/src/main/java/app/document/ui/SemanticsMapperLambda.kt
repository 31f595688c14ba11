/*
 * Maps one argument by index. Index 0 casts it to G0.w_2 and returns Unit, index 1 returns a
 * SearchResultItem's id, and any other index returns a Document's id. An argument of the wrong
 * type throws ClassCastException at the cast.
 */
package app.document.ui

import app.library.SearchResultItem
import app.library.Document
import kotlin.jvm.internal.Lambda

class SemanticsMapperLambda(arity: Int, @JvmField val index: Int) :
    Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                p1 as G0.w_2
                return Unit
            }
            1 -> {
                return (p1 as SearchResultItem).id
            }
            else -> {
            }
        }
        // Among the companion instances, only documentIdSelector (index 2) reaches this return.
        return (p1 as Document).id
    }

    companion object {
        @JvmField val clearSemanticsInstance = SemanticsMapperLambda(arity = 1, index = 0)
        @JvmField val itemSelector = SemanticsMapperLambda(arity = 1, index = 1)
        @JvmField val documentIdSelector = SemanticsMapperLambda(arity = 1, index = 2)
    }
}
