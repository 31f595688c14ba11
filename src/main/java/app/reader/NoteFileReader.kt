/*
 * Returns a note's text, first by reading the file at the given path as UTF-8 on the caller's
 * dispatcher. If that throws, the error is logged, the document's vault copy is fetched by id on
 * the IO dispatcher and decoded, and a missing vault copy yields an empty string.
 */
package app.reader

import android.content.Context
import app.crash.AppLog
import app.library.Document
import app.vault.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun readNoteFile(
    notePath: String,
    context: Context,
    vaultRepository: VaultRepository,
    noteItem: Document
): String {
    return try {
        val noteFile = File(notePath)
        noteFile.inputStream().reader(Charsets.UTF_8).use { it.readText() }
    } catch (e: Exception) {
        AppLog.error(context, "NoteEditor", "Failed to read note file", e)
        // Fall back to the copy stored in the vault
        val noteBytes = withContext(Dispatchers.IO) {
            vaultRepository.exportDocumentFile(noteItem.id)
        }
        if (noteBytes != null) String(noteBytes) else ""
    }
}
