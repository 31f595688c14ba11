/*
 * Restores a book's saved reading position by reading the document's stored position string and
 * parsing it as JSON into a Readium Locator.
 */
package app.reader

import com.librecrate.app.LibreCrateApplication
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

class LastLocatorLoader(
    private val bookId: String?,
    private val application: LibreCrateApplication
) {
    suspend fun load(): Locator? {
        if (bookId == null) return null
        val position = application.vaultRepository.getDocument(bookId)?.readingPosition
        return position?.let {
            try {
                Locator.fromJSON(JSONObject(it))
            } catch (e: Exception) {
                // Malformed JSON gives null instead of failing the load, just as a null id,
                // missing document or absent position does.
                null
            }
        }
    }
}
