/*
 * Encodes a list of FtsSnippetResult values as an Int count followed by each element in order, and
 * decodes that layout back into a list. allocationSize sizes the buffer for write.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeFtsSnippetResult: FfiConverterRustBuffer<List<FtsSnippetResult>> {
    override fun read(buf: ByteBuffer): List<FtsSnippetResult> {
        val len = buf.getInt()
        // The initializer runs once per index in order, so each call takes the next element from
        // buf.
        return List<FtsSnippetResult>(len) {
            FfiConverterTypeFtsSnippetResult.read(buf)
        }
    }

    override fun allocationSize(value: List<FtsSnippetResult>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeFtsSnippetResult.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<FtsSnippetResult>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeFtsSnippetResult.write(it, buf)
        }
    }
}
