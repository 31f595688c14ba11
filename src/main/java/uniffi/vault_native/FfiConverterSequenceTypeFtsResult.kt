/*
 * Turns a list of FtsResult values into bytes and back. The bytes are a 4-byte element count
 * followed by each element's encoding. allocationSize gives the space that write needs.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeFtsResult: FfiConverterRustBuffer<List<FtsResult>> {
    override fun read(buf: ByteBuffer): List<FtsResult> {
        val len = buf.getInt()
        return List<FtsResult>(len) {
            FfiConverterTypeFtsResult.read(buf)
        }
    }

    override fun allocationSize(value: List<FtsResult>): ULong {
        // An empty list costs 4 bytes, the count alone, because the item sum is zero.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeFtsResult.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<FtsResult>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeFtsResult.write(it, buf)
        }
    }
}
