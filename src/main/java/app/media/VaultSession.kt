/*
 * Unlocks the master key from a password and wraps it again under a new one, reading and writing
 * the files in dir. verifyPassword derives a key from the password, the stored salt and the KDF
 * parameters, unwraps master.key with it, and keeps the result in keyProvider. changePassword
 * calls verifyPassword first, because it wraps the key that verification left there.
 */
package app.media

import crypto.KeyProvider
import java.io.File
import java.nio.ByteBuffer
import uniffi.vault_native.FfiConverterTypeArgon2Params
import uniffi.vault_native.deriveKey
import uniffi.vault_native.generateSalt
import uniffi.vault_native.unwrapKey
import uniffi.vault_native.wrapKey
import uniffi.vault_native.Exception as UniffiException

/**
 * The vault's password and key manager over the files that createVaultLayout writes in [dir]:
 * `salt`, `master.key` (the master key wrapped under the password's key) and `kdf.params`.
 */
class VaultSession(val dir: File) {
    val keyProvider = KeyProvider(dir)

    fun hasPassword(): Boolean = File(dir, "master.key").exists()

    /** Checks the password; when it is right, the unwrapped master key is held in [keyProvider]. */
    fun verifyPassword(password: String): Boolean {
        // readBytes throws when the file is missing, so this needs an existing vault, which
        // hasPassword reports.
        val salt = File(dir, "salt").readBytes()
        val wrapped = File(dir, "master.key").readBytes()
        val params = kdfParams()
        // Only AuthenticationFailed returns false, and then keyProvider.key is left unchanged; any
        // other error propagates to the caller.
        keyProvider.key = try {
            unwrapKey(wrapped, deriveKey(password, salt, params.memoryCost, params.iterations, params.parallelism))
        } catch (e: UniffiException.AuthenticationFailed) {
            return false
        }
        return true
    }

    /**
     * Changes the password: the current one must be right; the master key is wrapped again under a
     * key derived from the new password and a fresh salt, so only the new password unlocks the vault.
     * The KDF parameters stay as they are.
     */
    fun changePassword(current: String, new: String): Boolean {
        if (!verifyPassword(current)) return false
        val params = kdfParams()
        val salt = generateSalt()
        // verifyPassword has just set keyProvider.key, so the !! holds here.
        val wrapped = wrapKey(deriveKey(new, salt, params.memoryCost, params.iterations, params.parallelism), keyProvider.key!!)
        // The salt and the wrapped key must be replaced together, because the new wrapping opens
        // only with a key derived from the new salt.
        File(dir, "salt").writeBytes(salt)
        File(dir, "master.key").writeBytes(wrapped)
        return true
    }

    /**
     * kdf.params holds the parameters in the native library's serialized form and is decoded with
     * that library's converter.
     */
    private fun kdfParams() = FfiConverterTypeArgon2Params.read(ByteBuffer.wrap(File(dir, "kdf.params").readBytes()))
}
