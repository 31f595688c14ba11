/*
 * Builds an encrypted database handle from the given key at the app's database path and stores it
 * on the repository. It then loads the documents. After logging a native failure it returns false.
 */
package app.vault

import app.crash.AppLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.vault_native.DbHandle
import uniffi.vault_native.Exception as UniffiException

class OpenDatabase(
    private val repository: VaultRepository,
    private val key: ByteArray,
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        try {
            val path = repository.app.getDatabasePath("librecrate.db").absolutePath
            File(path).parentFile?.mkdirs()
            // The handle is assigned before initialize because initialize reads repository.db; if
            // createEncrypted throws, the assignment never happens and the previous handle stays.
            repository.db = DbHandle.createEncrypted(path, key)
            repository.initialize()
            true
        } catch (e: UniffiException) {
            AppLog.error(repository.app, "VaultRepository", "Failed to open DB", e)
            false
        }
    }
}
