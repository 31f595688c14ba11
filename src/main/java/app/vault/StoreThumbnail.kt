/*
 * Writes a document's thumbnail bytes through the native handle on the IO dispatcher, keyed by
 * document id under the app's files directory.
 */
package app.vault

import app.crash.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.vault_native.Exception as UniffiException

class StoreThumbnail(
    private val repository: VaultRepository,
    private val documentId: String,
    private val data: ByteArray,
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        val app = repository.app
        try {
            // Reports false when no database is open, since nothing is stored then.
            repository.db?.storeThumbnail(app.filesDir.absolutePath, documentId, data) != null
        } catch (e: UniffiException) {
            AppLog.error(app, "VaultRepository", "storeThumbnail failed", e)
            false
        }
    }
}
