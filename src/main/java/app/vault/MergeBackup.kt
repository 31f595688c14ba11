/*
 * Merges backup bytes into the open vault on the IO dispatcher, using the backup's password. It
 * then reloads the repository's document list so that observers see the merged entries.
 */
package app.vault

import app.crash.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.vault_native.MergeStats
import uniffi.vault_native.Exception as UniffiException

class MergeBackup(
    private val repository: VaultRepository,
    private val bytes: ByteArray,
    private val backupPassword: String,
) {
    suspend operator fun invoke(): MergeStats? = withContext(Dispatchers.IO) {
        val app = repository.app
        try {
            // The elvis return skips the reload when no database is open, so the result is null
            // rather than stats.
            val result = repository.db?.mergeBackup(app.filesDir.absolutePath, bytes, backupPassword) ?: return@withContext null
            repository.initialize()
            result
        } catch (e: UniffiException) {
            AppLog.error(app, "VaultRepository", "mergeBackup failed", e)
            null
        }
    }
}
