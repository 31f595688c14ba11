/*
 * Encodes EncryptedData as two byte arrays, iv then ciphertext, and reads them back in that same
 * order. allocationSize adds both arrays' sizes so the buffer fits what write produces.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

public object FfiConverterTypeEncryptedData: FfiConverterRustBuffer<EncryptedData> {
    override fun read(buf: ByteBuffer): EncryptedData {
        return EncryptedData(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: EncryptedData) = (
            FfiConverterByteArray.allocationSize(value.`iv`) +
            FfiConverterByteArray.allocationSize(value.`ciphertext`)
    )

    override fun write(value: EncryptedData, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`iv`, buf)
        FfiConverterByteArray.write(value.`ciphertext`, buf)
    }
}
