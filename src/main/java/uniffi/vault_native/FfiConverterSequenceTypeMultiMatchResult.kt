/*
 * Writes a list of MultiMatchResult values as a 4-byte count followed by each element's encoding,
 * and reads that layout back into a list. allocationSize adds up the bytes needed.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeMultiMatchResult: FfiConverterRustBuffer<List<MultiMatchResult>> {
    override fun read(buf: ByteBuffer): List<MultiMatchResult> {
        // A negative count makes the List constructor throw before any element is read.
        val len = buf.getInt()
        return List<MultiMatchResult>(len) {
            FfiConverterTypeMultiMatchResult.read(buf)
        }
    }

    override fun allocationSize(value: List<MultiMatchResult>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeMultiMatchResult.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MultiMatchResult>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeMultiMatchResult.write(it, buf)
        }
    }
}
