/*
 * Returns a document's file bytes from the native vault database. The result is null when db is
 * null or when the native call throws, which is logged.
 */
package app.vault

import app.crash.AppLog
import uniffi.vault_native.Exception

class ExportDocumentFileAction(private val repository: VaultRepository, private val documentId: String) {
    suspend operator fun invoke(): ByteArray? = try {
        repository.db?.exportDocumentFile(repository.app.filesDir.absolutePath, documentId)
    } catch (e: Exception) {
        AppLog.error(repository.app, "VaultRepository", "exportDocumentFile failed", e)
        null
    }
}
