/*
 * Encodes a PageMatch as its snippet string followed by its Int page number; read, write and
 * allocationSize all follow that order, so a change to one must be made in all three.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypePageMatch : FfiConverterRustBuffer<PageMatch> {
    override fun read(buf: ByteBuffer): PageMatch = PageMatch(
        FfiConverterString.read(buf),
        FfiConverterInt.read(buf),
    )

    override fun allocationSize(value: PageMatch) =
        (FfiConverterString.allocationSize(value.`snippet`)
                + FfiConverterInt.allocationSize(value.`pageNumber`))

    override fun write(value: PageMatch, buf: ByteBuffer) {
        FfiConverterString.write(value.`snippet`, buf)
        FfiConverterInt.write(value.`pageNumber`, buf)
    }
}
