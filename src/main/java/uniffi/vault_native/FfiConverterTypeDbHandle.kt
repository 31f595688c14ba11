package uniffi.vault_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeDbHandle: FfiConverter<DbHandle, Pointer> {
    /**
     * lift wraps a raw pointer and lower hands one back out, so the pointer is the only thing that
     * crosses for a DbHandle.
     */
    override fun lower(value: DbHandle): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): DbHandle = DbHandle(value)

    override fun read(buf: ByteBuffer): DbHandle {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is fixed at 8 because read and write always move the pointer as one long, whatever the
     * host's pointer width.
     */
    override fun allocationSize(value: DbHandle) = 8UL

    override fun write(value: DbHandle, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
