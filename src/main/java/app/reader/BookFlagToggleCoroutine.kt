/*
 * Flips a document's favorite flag, saves it with its current title, then publishes the updated
 * copy as state.
 */
package app.reader

import app.library.Document

suspend fun bookFlagToggleCoroutine(
    host: ReaderViewModel,
    book: Document,
) {
    val newFavorite = !book.isFavorite
    host.repository.updateDocument(book.id, book.title, newFavorite)
    host.state.value = book.copy(isFavorite = !book.isFavorite)
}
