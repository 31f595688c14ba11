/*
 * Converts one full-text match, a double rank followed by four strings, to and from a ByteBuffer.
 * write, read and allocationSize all walk the fields in the same order, and allocationSize's total
 * is the space write fills.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

public object FfiConverterTypeFtsAllMatchesResult: FfiConverterRustBuffer<FtsAllMatchesResult> {
    override fun read(buf: ByteBuffer): FtsAllMatchesResult {
        // The four strings share a type, so read relies only on position. id, title, snippet and
        // highlighted must come in write's order, or they decode into each other's fields.
        return FtsAllMatchesResult(
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FtsAllMatchesResult) = (
            FfiConverterDouble.allocationSize(value.`rank`) +
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`title`) +
            FfiConverterString.allocationSize(value.`snippet`) +
            FfiConverterString.allocationSize(value.`highlighted`)
    )

    override fun write(value: FtsAllMatchesResult, buf: ByteBuffer) {
        FfiConverterDouble.write(value.`rank`, buf)
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`title`, buf)
        FfiConverterString.write(value.`snippet`, buf)
        FfiConverterString.write(value.`highlighted`, buf)
    }
}
