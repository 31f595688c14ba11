/*
 * Per-index item body: p1 is the item scope, p2 the index into items, p3 the composer and p4 the
 * changed flags. The SearchResultItem at that index is passed with its callbacks and its
 * coverImages entry to LibraryScreenKt.ResultItem.
 */
package app.document.ui

import A0.M
import U.Y_2
import app.navigation.graph.OpenDocumentAction
import app.library.SearchResultItem
import app.ui.compose.DocumentScreenCallbacks
import kotlin.jvm.internal.Lambda

class ItemListLambda(
    val items: List<*>,
    val viewModel: DocumentViewModel,
    val screenState: OpenDocumentAction,
    val callbacks: DocumentScreenCallbacks,
    val coverImages: Y_2<*>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as D.b_2
        val index = (p2 as Number).toInt()
        val composer = p3 as U.m
        val changed = (p4 as Number).toInt()
        // Example: p4 = 128 with f(itemScope) and d(index) both false gives dirty 130, then 146
        // after the index bit; masked with 0x2db it stays 146, so app.dispatch.M() runs if z() is
        // true.
        val dirty = if ((changed and 0xe) == 0) {
            (if ((composer as U.q_2).f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if (((if ((changed and 0x70) == 0) dirty or (if ((composer as U.q_2).d(index)) 32 else 16) else dirty) and 0x2db) == 146
            && (composer as U.q_2).z()
        ) {
            app.dispatch.M()
        } else {
            val item = items[index] as SearchResultItem
            LibraryScreenKt.ResultItem(
                item,
                M(viewModel, screenState, item, 8),
                C.y_2(viewModel, 7, callbacks),
                (coverImages.value as Map<*, *>)[item.id] as m0.e_2?,
                composer,
                4104
            )
        }
        return Unit
    }
}
