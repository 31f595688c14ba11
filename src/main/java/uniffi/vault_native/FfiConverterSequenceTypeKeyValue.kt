/*
 * Serializes a list of KeyValue values as a 4-byte count followed by the elements, reads them back
 * in the same order, and sizes the buffer for write.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeKeyValue: FfiConverterRustBuffer<List<KeyValue>> {
    override fun read(buf: ByteBuffer): List<KeyValue> {
        val len = buf.getInt()
        return List<KeyValue>(len) {
            FfiConverterTypeKeyValue.read(buf)
        }
    }

    override fun allocationSize(value: List<KeyValue>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeKeyValue.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<KeyValue>, buf: ByteBuffer) {
        // The count goes first because read takes it as the list size before decoding any element.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeKeyValue.write(it, buf)
        }
    }
}
