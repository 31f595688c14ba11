/*
 * Saves where the reader is in one book: it stores the Readium locator as JSON text, then the page
 * position, through the application's vault repository on the IO dispatcher.
 */
package app.reader

import com.librecrate.app.LibreCrateApplication
import com.librecrate.app.ui.viewer.EpubReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Locator

class LocatorSaveTask(
    private val activity: EpubReaderActivity,
    private val bookId: String,
    private val locator: Locator,
    private val position: Int,
) {
    suspend fun run() {
        val app = activity.application as LibreCrateApplication
        val locatorJson = locator.toJSON().toString()
        withContext(Dispatchers.IO) {
            app.vaultRepository.setReadingPosition(
                bookId,
                locatorJson,
            )
        }
        // The page is written only after the locator write returns, so an exception from the first
        // write means the second never runs.
        withContext(Dispatchers.IO) {
            app.vaultRepository.setCurrentPage(
                bookId,
                position,
            )
        }
    }
}
