/*
 * Renames a document in the repository, keeping its favorite flag, and publishes the renamed copy.
 */
package app.reader

import app.library.Document

suspend fun bookUpdateCoroutine(
    host: ReaderViewModel,
    book: Document,
    newTitle: String,
) {
    host.repository.updateDocument(book.id, newTitle, book.isFavorite)
    host.state.value = book.copy(title = newTitle)
}
