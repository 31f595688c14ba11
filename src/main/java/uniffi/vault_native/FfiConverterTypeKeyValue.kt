/*
 * Encodes a KeyValue as its string key followed by its byte array value and decodes it in the same
 * order; allocationSize is the sum of those two encoded sizes.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypeKeyValue : FfiConverterRustBuffer<KeyValue> {
    override fun read(buf: ByteBuffer): KeyValue = KeyValue(
        FfiConverterString.read(buf),
        FfiConverterByteArray.read(buf),
    )

    override fun allocationSize(value: KeyValue) =
        (FfiConverterString.allocationSize(value.`key`)
                + FfiConverterByteArray.allocationSize(value.`value`))

    override fun write(value: KeyValue, buf: ByteBuffer) {
        FfiConverterString.write(value.`key`, buf)
        FfiConverterByteArray.write(value.`value`, buf)
    }
}
