/*
 * Renders one list item by index from the captured documents. Variant 0 shows an export row with
 * its selected and enabled state, and variant 1 shows a library card with two actions and a
 * thumbnail. Both branches first merge the changed flags from the item scope and index, then skip
 * only when that merge and the composer allow it.
 */
package app.export

import A0.J_2
import U.Y_2
import app.document.ui.DocumentComposablesKt
import app.document.ui.DocumentViewModel
import app.export.ui.ExportComposables
import app.library.Document
import app.document.ui.LibraryViewModel
import kotlin.jvm.internal.Lambda

class ItemLambda : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField
    val variant: Int

    /**
     * Read directly by the item index, so an index past the end throws IndexOutOfBoundsException.
     */
    @JvmField
    val documents: List<*>

    /**
     * Holds the busy state in variant 0 and the LibraryViewModel in variant 1. The state field
     * likewise holds the selected ids set or the thumbnail map.
     */
    @JvmField
    val extraCapture: Any?

    @JvmField
    val viewModel: androidx.lifecycle.a_2

    @JvmField
    val state: Y_2

    constructor(documents: List<*>, libraryViewModel: LibraryViewModel, documentViewModel: DocumentViewModel, thumbnailsState: Y_2) : super(4) {
        variant = 1
        this.documents = documents
        extraCapture = libraryViewModel
        viewModel = documentViewModel
        state = thumbnailsState
    }

    constructor(documents: List<*>, selectedIdsState: Y_2, busyState: Y_2, exportViewModel: ExportViewModel) : super(4) {
        variant = 0
        this.documents = documents
        state = selectedIdsState
        extraCapture = busyState
        viewModel = exportViewModel
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = p1 as D.b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as U.m
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // Only bits the caller left at zero are filled in, with f(itemScope) choosing 4 or
                // 2 and d(index) choosing 32 or 16. Bit 128 comes only from the caller. With
                // changed 128 and both checks false, dirty is 146 and the item may be skipped.
                // With changed 0, dirty is at most 18, which never masks to 146, so the item is
                // always composed.
                if ((changed and 0xe) == 0) {
                    dirty = (if ((composer as U.q_2).f(itemScope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as U.q_2).d(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val document = documents[index] as Document
                    // Selection is whether the selected ids set contains this document's id. The
                    // row is disabled while the busy state is true, and its click action is built
                    // from the export view model and this document.
                    ExportComposables.documentRow(document, (state.value as Set<*>).contains(document.id),
                            !((extraCapture as Y_2).value as Boolean),
                            J_2(viewModel as ExportViewModel, 15, document), composer, 8)
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as D.b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as U.m
                val changed = (p4 as Number).toInt()
                // Same change-flag merge and skip test as variant 0.
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = (if ((composer as U.q_2).f(itemScope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as U.q_2).d(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val document = documents[index] as Document
                    // The thumbnail lookup by document id gives null when the map has no entry, so
                    // such cards get no thumbnail value.
                    DocumentComposablesKt.documentCard(document, J_2(extraCapture as LibraryViewModel, 20, document),
                            J_2(viewModel as DocumentViewModel, 21, document),
                            (state.value as Map<*, *>)[document.id] as m0.e_2?, composer, 4104)
                }
                return Unit
            }
        }
    }
}
