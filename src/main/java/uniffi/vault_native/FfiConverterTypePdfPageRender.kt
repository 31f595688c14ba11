/*
 * Encodes a PdfPageRender as its byte array data followed by its width and height as Ints, and
 * reads them back in the same order.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypePdfPageRender : FfiConverterRustBuffer<PdfPageRender> {
    /**
     * Width and height are both Ints, so swapping their order in read or write exchanges the
     * dimensions without any error.
     */
    override fun read(buf: ByteBuffer): PdfPageRender = PdfPageRender(
        FfiConverterByteArray.read(buf),
        FfiConverterInt.read(buf),
        FfiConverterInt.read(buf),
    )

    override fun allocationSize(value: PdfPageRender) =
        (FfiConverterByteArray.allocationSize(value.`data`)
                + FfiConverterInt.allocationSize(value.`width`)
                + FfiConverterInt.allocationSize(value.`height`))

    override fun write(value: PdfPageRender, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`data`, buf)
        FfiConverterInt.write(value.`width`, buf)
        FfiConverterInt.write(value.`height`, buf)
    }
}
