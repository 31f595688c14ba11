package app.reader

import app.library.Document
import app.vault.VaultRepository
import app.vault.importDocumentAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun encodeTextRequest(repository: VaultRepository, settings: Document, text: String) {
    // Uses UTF-8, Kotlin's default; empty text gives an empty array.
    val byteArray: ByteArray = text.toByteArray()
    // The path comes from text using the fixed value 200.
    val itemPath = x6.l.d0(200, text)
    withContext(Dispatchers.IO) {
        importDocumentAction(repository, settings.documentPath, settings.title, byteArray, settings.extension, settings.size, itemPath, text)
    }
}
