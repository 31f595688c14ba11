/*
 * Mirrors a native byte buffer as a JNA structure holding capacity, length and a data pointer. The
 * companion allocates and frees buffers through the native library, checking the call status after
 * each call. asByteBuffer then reads the bytes in big-endian order.
 */
package uniffi.vault_native

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * FieldOrder fixes the memory layout JNA maps onto, so reordering fields would misread native
 * buffers.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField
    var capacity: Long = 0
    @JvmField
    var len: Long = 0
    @JvmField
    var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        internal fun alloc(size: ULong = 0UL): ByValue {
            val status = UniffiRustCallStatus()
            val buf = UniffiLib.INSTANCE.ffi_vault_native_rustbuffer_alloc(size.toLong(), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            // An error in the status throws first; a null data pointer is then rejected too, so
            // alloc never returns one.
            if (buf.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
            }
            return buf
        }

        internal fun free(buf: ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_vault_native_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

        internal fun create(capacity: ULong, len: ULong, data: Pointer?): ByValue {
            val rbuf = ByValue()
            rbuf.capacity = capacity.toLong()
            rbuf.len = len.toLong()
            rbuf.data = data
            return rbuf
        }
    }

    @Suppress("TooGenericExceptionThrown")
    fun asByteBuffer(): ByteBuffer? =
        this.data?.let {
            // Views only the first len bytes; a null data pointer yields null instead.
            it.getByteBuffer(0, this.len)?.also { it ->
                it.order(ByteOrder.BIG_ENDIAN)
            }
        }
}
