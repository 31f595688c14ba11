package crypto

import java.io.File

/** Holds the vault's master key while the vault is unlocked; null when locked. */
class KeyProvider(private val dir: File) {
    @Volatile
    var key: ByteArray? = null
}
