/*
 * Converts PdfException values to and from a byte buffer as a 4-byte Int tag naming the variant,
 * followed by a message string for every variant except LockFailed. read switches on the tag,
 * allocationSize adds 4 bytes for it, and write emits it, so the tag numbers 1 to 6 must stay
 * identical across all three methods.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypePdfError : FfiConverterRustBuffer<PdfException> {
    override fun read(buf: ByteBuffer): PdfException {

        // The tag is read first; any value outside 1 to 6 throws a RuntimeException instead of
        // producing an exception object.
        return when (buf.getInt()) {
            1 -> PdfException.OpenFailed(
                FfiConverterString.read(
                    buf
                )
            )

            2 -> PdfException.LockFailed()

            3 -> PdfException.QueryFailed(
                FfiConverterString.read(
                    buf
                )
            )

            4 -> PdfException.LoadPageFailed(
                FfiConverterString.read(
                    buf
                )
            )

            5 -> PdfException.RenderFailed(
                FfiConverterString.read(
                    buf
                )
            )

            6 -> PdfException.ExtractFailed(
                FfiConverterString.read(
                    buf
                )
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    }

    /**
     * For example, OpenFailed takes 4 bytes for its tag plus the encoded size of its message,
     * while LockFailed, which carries no message, takes exactly 4.
     */
    override fun allocationSize(value: PdfException): ULong =
        when (value) {
            is PdfException.OpenFailed -> (4UL + FfiConverterString.allocationSize(value.`msg`))
            is PdfException.LockFailed -> 4UL
            is PdfException.QueryFailed -> (4UL + FfiConverterString.allocationSize(value.`msg`))
            is PdfException.LoadPageFailed -> (4UL + FfiConverterString.allocationSize(value.`msg`))
            is PdfException.RenderFailed -> (4UL + FfiConverterString.allocationSize(value.`msg`))
            is PdfException.ExtractFailed -> (4UL + FfiConverterString.allocationSize(value.`msg`))
        }

    /**
     * There is no else branch, so a new PdfException variant needs a branch here, in
     * allocationSize and in read, with a tag not already used.
     */
    override fun write(value: PdfException, buf: ByteBuffer) {
        when (value) {
            is PdfException.OpenFailed -> {
                buf.putInt(1)
                FfiConverterString.write(value.`msg`, buf)
            }

            is PdfException.LockFailed -> {
                buf.putInt(2)
            }

            is PdfException.QueryFailed -> {
                buf.putInt(3)
                FfiConverterString.write(value.`msg`, buf)
            }

            is PdfException.LoadPageFailed -> {
                buf.putInt(4)
                FfiConverterString.write(value.`msg`, buf)
            }

            is PdfException.RenderFailed -> {
                buf.putInt(5)
                FfiConverterString.write(value.`msg`, buf)
            }

            is PdfException.ExtractFailed -> {
                buf.putInt(6)
                FfiConverterString.write(value.`msg`, buf)
            }
        }
    }
}
