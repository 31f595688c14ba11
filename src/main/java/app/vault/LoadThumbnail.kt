/*
 * Reads a document's stored thumbnail on the IO dispatcher, passing the app's files directory to
 * the native handle. It yields null when no database is open or when the native call throws, which
 * is logged.
 */
package app.vault

import app.crash.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.vault_native.Exception as UniffiException

class LoadThumbnail(
    private val repository: VaultRepository,
    private val documentId: String,
) {
    suspend operator fun invoke(): ByteArray? = withContext(Dispatchers.IO) {
        try {
            repository.db?.loadThumbnail(repository.app.filesDir.absolutePath, documentId)
        } catch (e: UniffiException) {
            AppLog.error(repository.app, "VaultRepository", "loadThumbnail failed", e)
            null
        }
    }
}
