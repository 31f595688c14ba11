/*
 * Looks up the document for the stored book id in the vault repository, and returns null without a
 * query when no id is set.
 */
package app.reader

import app.library.Document
import com.librecrate.app.LibreCrateApplication

class BookLookup(
    private val bookId: String?,
    private val application: LibreCrateApplication
) {
    suspend fun lookup(): Document? {
        return if (bookId != null) application.vaultRepository.getDocument(bookId) else null
    }
}
