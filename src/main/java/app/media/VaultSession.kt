package app.media

import crypto.KeyProvider
import java.io.File

/** The vault's password and key manager: whether a password is set, and the key once unlocked. */
class VaultSession(val dir: File) {
    val keyProvider = KeyProvider(dir)

    fun hasPassword(): Boolean = File(dir, "master.key").exists()
}
