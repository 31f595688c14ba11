package uniffi.vault_native

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypePdfHandle : FfiConverter<PdfHandle, Pointer> {
    override fun lower(value: PdfHandle): Pointer = value.uniffiClonePointer()

    /**
     * The pointer is wrapped in a new PdfHandle without checks, so read accepts any 8-byte value.
     */
    override fun lift(value: Pointer): PdfHandle = PdfHandle(value)

    override fun read(buf: ByteBuffer): PdfHandle {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This must equal the putLong/getLong width below, or later fields in the buffer misalign.
     */
    override fun allocationSize(value: PdfHandle) = 8UL

    override fun write(value: PdfHandle, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
