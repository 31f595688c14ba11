/*
 * Toggles a stored document's favourite flag by reading the record and writing the inverted flag
 * back.
 */
package app.reader

import com.librecrate.app.LibreCrateApplication
import com.librecrate.app.ui.viewer.EpubReaderActivity

class FavoriteToggleTask(private val activity: EpubReaderActivity, private val bookId: String) {
    /**
     * Flips the favourite flag and keeps the stored title. Does nothing if no document has this
     * id.
     */
    suspend fun run() {
        // A plain cast: an application of another type throws instead of returning.
        val app = activity.application as LibreCrateApplication
        val doc = app.vaultRepository.getDocument(bookId) ?: return
        app.vaultRepository.updateDocument(
            id = bookId,
            title = doc.title,
            isFavorite = !doc.isFavorite,
        )
    }
}
