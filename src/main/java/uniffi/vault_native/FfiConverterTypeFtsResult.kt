/*
 * Encodes an FtsResult as its rank followed by id and title, and decodes it by reading the same
 * three fields in the same order. allocationSize adds their sizes so write's output fits.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

public object FfiConverterTypeFtsResult: FfiConverterRustBuffer<FtsResult> {
    override fun read(buf: ByteBuffer): FtsResult {
        return FtsResult(
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FtsResult) = (
            FfiConverterDouble.allocationSize(value.`rank`) +
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`title`)
    )

    override fun write(value: FtsResult, buf: ByteBuffer) {
        FfiConverterDouble.write(value.`rank`, buf)
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`title`, buf)
    }
}
