/*
 * Moves a list of PageMatch values to and from a buffer. The layout is an Int count and then each
 * element. allocationSize reports the bytes that write fills.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypePageMatch: FfiConverterRustBuffer<List<PageMatch>> {
    override fun read(buf: ByteBuffer): List<PageMatch> {
        val len = buf.getInt()
        return List<PageMatch>(len) {
            FfiConverterTypePageMatch.read(buf)
        }
    }

    override fun allocationSize(value: List<PageMatch>): ULong {
        val sizeForLength = 4UL
        // For example, two elements sized 10 and 6 bytes give 4 + 16 = 20 bytes in total.
        val sizeForItems = value.map { FfiConverterTypePageMatch.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PageMatch>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePageMatch.write(it, buf)
        }
    }
}
