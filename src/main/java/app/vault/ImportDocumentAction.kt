/*
 * Imports a document with its metadata and optional text into the native vault database, then
 * reloads the repository and returns the id the database reports, or null on a logged native
 * exception.
 */
package app.vault

import app.crash.AppLog
import uniffi.vault_native.Exception

class ImportDocumentAction(
    private val repository: VaultRepository,
    private val documentId: String,
    private val title: String,
    private val content: ByteArray,
    private val mimeType: String,
    private val author: String,
    private val description: String,
    private val textContent: String?,
) {
    suspend operator fun invoke(): String? = try {
        val id = repository.db?.importDocument(repository.app.filesDir.absolutePath, documentId, title, content, mimeType, author, description, textContent)
        // Runs whenever no exception was thrown, including when db is null and id is therefore
        // null.
        repository.initialize()
        id
    } catch (e: Exception) {
        AppLog.error(repository.app, "VaultRepository", "importDocument failed", e)
        null
    }
}
