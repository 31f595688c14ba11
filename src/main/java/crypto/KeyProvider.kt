/*
 * Creates a vault layout on disk and keeps the returned key in a volatile field that other threads
 * can read.
 */
package crypto

import java.io.File
import uniffi.vault_native.createVaultLayout

/** Holds the vault's master key while the vault is unlocked; null when locked. */
class KeyProvider(private val dir: File) {
    @Volatile
    var key: ByteArray? = null

    /** Sets the vault password: a new vault layout (salt, wrapped master key, KDF parameters) in [dir]. */
    fun setPassword(password: String): Boolean {
        // The directory must exist before the native call writes into it.
        dir.mkdirs()
        key = createVaultLayout(dir.absolutePath, password)
        return true
    }
}
