/*
 * Writes a note's current text to the vault on the IO dispatcher through encodeTextRequest, then
 * notifies the caller.
 */
package app.reader

import androidx.compose.runtime.MutableState
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs in the caller's coroutine; SaveNoteAction keeps that job so a later save can cancel it.
 */
suspend fun saveNote(application: LibreCrateApplication, repository: VaultRepository, note: Document, onSaved: () -> Unit, text: MutableState<String>) {
    // Read before switching to IO, so later edits are not seen.
    val content: String = text.value
    withContext(Dispatchers.IO) {
        encodeTextRequest(repository, note, content)
    }
    // Runs only after the save returns. It is skipped if the save throws or the coroutine is
    // cancelled.
    onSaved.invoke()
}
