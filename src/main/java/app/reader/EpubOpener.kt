/*
 * Loads what the EPUB reader needs and publishes each result through Compose states: the library
 * record, the opened publication, a starting locator and display preferences. Lookups and parsing
 * run on the IO dispatcher, and each state is written back in the caller's context after its step
 * finishes. The results build a navigator fragment factory that is installed on the host activity.
 * readyState is set to true last. Any failure other than cancellation is logged and stored in
 * errorState instead.
 */
package app.reader

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.crash.AppLog
import app.library.Document
import com.librecrate.app.LibreCrateApplication
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.navigator.epub.EpubNavigatorFactory
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class EpubOpener(
    private val readerActivity: FragmentActivity,
    private val epubFile: File?,
    private val hostActivity: FragmentActivity,
    private val documentId: String,
    private val documentState: MutableState<Document?>,
    private val publicationState: MutableState<Publication?>,
    private val readyState: MutableState<Boolean>,
    private val errorState: MutableState<String?>
) {
    suspend fun open() {
        try {
            val app = readerActivity.application as LibreCrateApplication
            val document = withContext(Dispatchers.IO) {
                BookLookup(documentId, app).lookup()
            }
            // The document is published before the file check, so its title can show even when no
            // EPUB file was given and opening then fails.
            documentState.value = document
            val file = epubFile ?: throw RuntimeException("No EPUB file available")
            val publication = withContext(Dispatchers.IO) {
                PublicationOpenerTask(readerActivity, file).open()
            }
            publicationState.value = publication
            // A null result is handed to the factory unchanged as the initial locator.
            val locator: Locator? = withContext(Dispatchers.IO) {
                LastLocatorLoader(documentId, app).load()
            }
            val prefs = readerActivity.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
            val fontSize = prefs.getFloat("font_size", 1.3f)
            val fontFamily = prefs.getString("font_family", "SANS_SERIF") ?: "SANS_SERIF"
            val lineHeight = prefs.getFloat("line_height", 1.5f)
            val pageMargins = prefs.getFloat("page_margins", 1.0f)
            val topBottomMargin = prefs.getFloat("top_bottom_margin", 25.0f)
            // Any stored family other than the two named values falls back to SERIF; for example,
            // a stored "MONOSPACE" gives SERIF. Float settings are widened to Double, so the
            // default 1.3f becomes about 1.2999999523.
            val preferences = EpubPreferences(
                fontFamily = when (fontFamily) {
                    "SANS_SERIF" -> FontFamily.SANS_SERIF
                    "OPEN_DYSLEXIC" -> FontFamily.OPEN_DYSLEXIC
                    else -> FontFamily.SERIF
                },
                fontSize = fontSize.toDouble(),
                lineHeight = lineHeight.toDouble(),
                pageMargins = pageMargins.toDouble(),
                publisherStyles = false
            )
            hostActivity.supportFragmentManager.fragmentFactory = EpubNavigatorFactory(publication).createFragmentFactory(initialLocator = locator, initialPreferences = preferences)
            // Set only after the factory is installed, so code waiting on readiness finds the
            // factory already in place.
            readyState.value = true
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine stops the work instead of being
            // caught below and reported as an opening failure.
            throw e
        } catch (e: Exception) {
            AppLog.error(readerActivity, "EpubReaderActivity", "Failed to open EPUB", e)
            // A message-less exception reports its name, so the failure always shows.
            errorState.value = e.message ?: e.toString()
        }
    }
}
