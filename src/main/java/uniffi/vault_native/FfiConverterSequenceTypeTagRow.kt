/*
 * Encodes a list of TagRow values as an Int count followed by each element, and decodes the same
 * layout back. allocationSize covers both parts.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeTagRow: FfiConverterRustBuffer<List<TagRow>> {
    override fun read(buf: ByteBuffer): List<TagRow> {
        val len = buf.getInt()
        return List<TagRow>(len) {
            FfiConverterTypeTagRow.read(buf)
        }
    }

    override fun allocationSize(value: List<TagRow>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTagRow.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TagRow>, buf: ByteBuffer) {
        // Elements are written in iteration order, and read relies on that order to rebuild the
        // list.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTagRow.write(it, buf)
        }
    }
}
