/*
 * Changes a document's title and favourite flag through the native handle. The repository's
 * document list is refreshed only when the update reports success.
 */
package app.vault

import app.crash.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.vault_native.Exception as UniffiException

class UpdateDocument(
    private val repository: VaultRepository,
    private val documentId: String,
    private val title: String,
    private val favorite: Boolean,
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        try {
            // With no open database this counts as not updated, so no reload happens; a thrown
            // native error is logged and also gives false.
            val updated = repository.db?.updateDocument(documentId, title, favorite) ?: false
            if (updated) repository.initialize()
            updated
        } catch (e: UniffiException) {
            AppLog.error(repository.app, "VaultRepository", "updateDocument failed", e)
            false
        }
    }
}
