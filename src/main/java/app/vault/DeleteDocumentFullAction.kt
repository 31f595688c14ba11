/*
 * Deletes a document through the native vault database and reloads the repository only on success.
 * A null db or a native exception, which is logged, yields false.
 */
package app.vault

import app.crash.AppLog
import uniffi.vault_native.Exception

class DeleteDocumentFullAction(private val repository: VaultRepository, private val documentId: String) {
    suspend operator fun invoke(): Boolean = try {
        val ok = repository.db?.deleteDocumentFull(repository.app.filesDir.absolutePath, documentId) ?: false
        if (ok) repository.initialize()
        ok
    } catch (e: Exception) {
        AppLog.error(repository.app, "VaultRepository", "deleteDocumentFull failed", e)
        false
    }
}
