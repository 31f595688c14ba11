/*
 * Saves the document's id and title with its favorite flag inverted, so each run toggles the flag.
 */
package app.document.ui

import app.library.Document

class UpdateDocumentTask(
    private val viewModel: LibraryViewModel,
    private val document: Document,
) {
    suspend fun run() {
        viewModel.repository.updateDocument(document.id, document.title, !document.isFavorite)
    }
}
