/*
 * Wraps showReaderScreen as a function of composer and changed. It replays the stored arguments
 * and uses the stored changed value rather than the incoming one.
 */
package app.reader

import app.navigation.graph.DocumentActions

class ReaderScreenHost(
    val documentId: String,
    val isNewNote: Boolean,
    val pageNumber: Int,
    val onBack: DocumentActions,
    val viewModel: ReaderViewModel,
    val onClose: () -> Unit,
    val changed: Int,
) : Function2<U.m, Int, Unit> {

    override fun invoke(composer: U.m, changedValue: Int) {
        // The lowest bit is set before U.r_2.Q, so a stored 6 becomes 7; changedValue is never
        // read.
        val updatedChanged = U.r_2.Q(changed or 1)
        showReaderScreen(
            documentId,
            isNewNote,
            pageNumber,
            onBack,
            viewModel,
            onClose,
            composer,
            updatedChanged,
        )
    }
}
