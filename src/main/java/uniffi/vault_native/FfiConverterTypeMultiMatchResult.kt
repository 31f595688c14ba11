/*
 * Encodes a MultiMatchResult as rank, id, title and first snippet, followed by a variable-length
 * sequence of page matches that the PageMatch sequence converter handles.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypeMultiMatchResult : FfiConverterRustBuffer<MultiMatchResult> {
    override fun read(buf: ByteBuffer): MultiMatchResult = MultiMatchResult(
        FfiConverterDouble.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterSequenceTypePageMatch.read(buf),
    )

    /**
     * The size depends on how many page matches the value holds, so it is computed from each value
     * rather than fixed, and it must equal the number of bytes write emits for that value.
     */
    override fun allocationSize(value: MultiMatchResult) =
        (FfiConverterDouble.allocationSize(value.`rank`)
                + FfiConverterString.allocationSize(value.`id`)
                + FfiConverterString.allocationSize(value.`title`)
                + FfiConverterString.allocationSize(value.`firstSnippet`)
                + FfiConverterSequenceTypePageMatch.allocationSize(value.`additionalMatches`))

    override fun write(value: MultiMatchResult, buf: ByteBuffer) {
        FfiConverterDouble.write(value.`rank`, buf)
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`title`, buf)
        FfiConverterString.write(value.`firstSnippet`, buf)
        FfiConverterSequenceTypePageMatch.write(
            value.`additionalMatches`,
            buf
        )
    }
}
