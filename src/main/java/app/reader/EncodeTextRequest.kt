/*
 * Imports a note's text as a document, passing its bytes, its first 200 characters as description,
 * and the full text to the repository on the IO dispatcher.
 */
package app.reader

import app.library.Document
import app.vault.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun encodeTextRequest(repository: VaultRepository, note: Document, text: String) {
    // Kotlin's toByteArray with no charset encodes as UTF-8.
    val byteArray: ByteArray = text.toByteArray()
    // The description is the text's first 200 characters.
    val description = text.take(200)
    withContext(Dispatchers.IO) {
        repository.importDocumentAction(note.id, note.title, byteArray, note.mimeType, note.author, description, text)
    }
}
