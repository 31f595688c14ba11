/*
 * Encodes an FtsSnippetResult into a byte buffer and decodes it back as rank, id, title and
 * snippet, written one field after another.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypeFtsSnippetResult : FfiConverterRustBuffer<FtsSnippetResult> {
    /**
     * Arguments are passed by position, so their order must match both the constructor's
     * parameters and the order in which write emits the fields.
     */
    override fun read(buf: ByteBuffer): FtsSnippetResult = FtsSnippetResult(
        FfiConverterDouble.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
    )

    override fun allocationSize(value: FtsSnippetResult) =
        (FfiConverterDouble.allocationSize(value.rank)
                + FfiConverterString.allocationSize(value.id)
                + FfiConverterString.allocationSize(value.title)
                + FfiConverterString.allocationSize(value.snippet))

    override fun write(value: FtsSnippetResult, buf: ByteBuffer) {
        FfiConverterDouble.write(value.rank, buf)
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.title, buf)
        FfiConverterString.write(value.snippet, buf)
    }
}
