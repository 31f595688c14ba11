/*
 * Records the page index as reading progress on the IO dispatcher, then saves the document's title
 * and favorite flag and publishes a copy set to that page.
 */
package app.reader

import app.library.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookProgressCoroutine(
    host: ReaderViewModel,
    book: Document,
    index: Int,
) {
    val bookId = book.id
    withContext(Dispatchers.IO) {
        progressUpdate(host.repository, bookId, index)
    }
    host.repository.updateDocument(bookId, book.title, book.isFavorite)
    host.state.value = book.copy(currentPage = index)
}
