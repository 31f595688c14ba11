/*
 * Autosaves a note: waits a second, then writes the text through encodeTextRequest on the IO
 * dispatcher.
 */
package app.reader

import androidx.compose.runtime.MutableState
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun saveNoteAfterDelay(application: LibreCrateApplication, repository: VaultRepository, note: Document, text: MutableState<String>) {
    // Waits one second before reading text, so the latest edit is used.
    delay(1000)
    // Read on the caller's context before switching to IO.
    val content: String = text.value
    withContext(Dispatchers.IO) {
        encodeTextRequest(repository, note, content)
    }
}
