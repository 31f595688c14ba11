package uniffi.vault_native

/**
 * Encrypted blob: IV + ciphertext.
 */
data class EncryptedData (
    var `iv`: kotlin.ByteArray, 
    var `ciphertext`: kotlin.ByteArray
) {
    /**
     * Equality and hashCode compare iv and ciphertext by array reference, not contents.
     */
    companion object
}
