/*
 * Extension on ReaderViewModel that removes a document from the vault and clears the model's
 * state; ReaderViewModel.delete waits for it before calling back.
 */
package app.reader

import app.library.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReaderViewModel.deleteDocument(document: Document) {
    // The stored document is deleted on the IO dispatcher before the state is cleared, so
    // observers never see a cleared state while the row still exists.
    withContext(Dispatchers.IO) { repository.deleteDocumentFull(document.id) }
    state.value = null
}
