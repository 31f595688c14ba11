// Support declarations the generated bindings use (standard UniFFI shapes).
package uniffi.vault_native
import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Mirrors the native call-status struct field for field. JNA lays fields out in the order named
 * here, so the order must stay code, then error_buf.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
    /**
     * The ByValue subclass lets JNA pass or return the struct by value instead of by pointer.
     */
    class ByValue : UniffiRustCallStatus(), Structure.ByValue
}
class InternalException(message: String) : kotlin.Exception(message)
/**
 * Turns a serialized error buffer into the exception thrown for a failed call.
 */
interface UniffiRustCallStatusErrorHandler<E> { fun lift(error_buf: RustBuffer.ByValue): E }
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    /**
     * There is no error type to decode, so the buffer is freed unread and a fixed message is
     * returned.
     */
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf); return InternalException("Unexpected CALL_ERROR")
    }
}
/**
 * Length, then pointer, in that order, matching the native layout JNA builds from the field list.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null
    class ByValue : ForeignBytes(), Structure.ByValue
}
/**
 * The JNA callback signature the native side calls to resume a pending future, passing back a
 * handle and the poll result.
 */
internal interface UniffiRustFutureContinuationCallback : Callback { fun callback(data: Long, pollResult: Byte) }

/**
 * Lets the bindings register cleanup actions without choosing a cleaner implementation. The empty
 * companion gives extension functions a place to attach.
 */
interface UniffiCleaner {
    interface Cleanable { fun clean() }
    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable
    companion object
}
internal class UniffiJnaCleaner : UniffiCleaner {
    /**
     * Uses JNA's shared internal cleaner instance.
     */
    private val cleaner = com.sun.jna.internal.Cleaner.getCleaner()
    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
private class UniffiJnaCleanable(private val c: com.sun.jna.internal.Cleaner.Cleanable) : UniffiCleaner.Cleanable {
    override fun clean() = c.clean()
}
internal class JavaLangRefCleaner : UniffiCleaner {
    /**
     * Each JavaLangRefCleaner creates its own java.lang.ref.Cleaner, which runs its tasks on a
     * thread of its own.
     */
    val cleaner = java.lang.ref.Cleaner.create()
    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
private class JavaLangRefCleanable(val c: java.lang.ref.Cleaner.Cleanable) : UniffiCleaner.Cleanable {
    override fun clean() = c.clean()
}

/**
 * lift and lower convert values passed directly across the boundary, while read, write and
 * allocationSize serialize into a byte buffer. allocationSize must be at least the number of bytes
 * write puts, or the write overflows.
 */
interface FfiConverter<KotlinType, FfiType> {
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        // If write throws, including a BufferOverflowException from an undersized allocationSize,
        // the buffer is freed before rethrowing so that it does not leak.
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            // Byte order is set to big-endian explicitly, and both sides must use it.
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also { it.order(ByteOrder.BIG_ENDIAN) }
            write(value, bbuf)
            // len records the bytes actually written, which may be fewer than the allocation when
            // allocationSize returns an upper bound.
            rbuf.writeField("len", bbuf.position().toLong())
            return rbuf
        } catch (e: Throwable) { RustBuffer.free(rbuf); throw e }
    }
    /**
     * The buffer is freed in the finally block whether reading succeeds or throws, so the caller
     * must not touch it after lifting.
     */
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            // Leftover bytes mean the reader and writer disagree on the layout, so the value is
            // rejected instead of being returned half read.
            if (byteBuf.hasRemaining()) throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            return item
        } finally { RustBuffer.free(rbuf) }
    }
    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)
}
/**
 * For types carried in a RustBuffer, lift and lower are simply the buffer round trip.
 */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

/**
 * Passed across unchanged; inside a buffer it takes 4 big-endian bytes.
 */
object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int) = value; override fun read(buf: ByteBuffer) = buf.getInt()
    override fun lower(value: Int) = value; override fun allocationSize(value: Int) = 4UL
    override fun write(value: Int, buf: ByteBuffer) { buf.putInt(value) }
}
/**
 * Bits are reinterpreted, not range-checked: 3_000_000_000u lowers to -1_294_967_296 and lifts
 * back to the same unsigned value.
 */
object FfiConverterUInt : FfiConverter<UInt, Int> {
    override fun lift(value: Int) = value.toUInt(); override fun read(buf: ByteBuffer) = lift(buf.getInt())
    override fun lower(value: UInt) = value.toInt(); override fun allocationSize(value: UInt) = 4UL
    override fun write(value: UInt, buf: ByteBuffer) { buf.putInt(value.toInt()) }
}
/**
 * Passed across unchanged; inside a buffer it takes 8 big-endian bytes.
 */
object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long) = value; override fun read(buf: ByteBuffer) = buf.getLong()
    override fun lower(value: Long) = value; override fun allocationSize(value: Long) = 8UL
    override fun write(value: Long, buf: ByteBuffer) { buf.putLong(value) }
}
object FfiConverterDouble : FfiConverter<Double, Double> {
    override fun lift(value: Double) = value; override fun read(buf: ByteBuffer) = buf.getDouble()
    override fun lower(value: Double) = value; override fun allocationSize(value: Double) = 8UL
    override fun write(value: Double, buf: ByteBuffer) { buf.putDouble(value) }
}
/**
 * Any nonzero byte lifts to true, while lowering writes only 1 or 0.
 */
object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte) = value.toInt() != 0; override fun read(buf: ByteBuffer) = lift(buf.get())
    override fun lower(value: Boolean) = if (value) 1.toByte() else 0.toByte()
    override fun allocationSize(value: Boolean) = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) { buf.put(lower(value)) }
}
/**
 * Length-prefixed: [7, 8, 9] takes 4 + 3 = 7 bytes, a count of 3 followed by the bytes. A negative
 * count read from the buffer makes the ByteArray constructor throw.
 */
object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray { val b = ByteArray(buf.getInt()); buf.get(b); return b }
    override fun allocationSize(value: ByteArray) = 4UL + value.size.toULong()
    override fun write(value: ByteArray, buf: ByteBuffer) { buf.putInt(value.size); buf.put(value) }
}
// Optional<T>: 1 byte 0 | 1 byte 1 + T.  Sequence<T>: i32 count + items.
object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterString.read(buf)
    override fun allocationSize(value: String?) = if (value == null) 1UL else 1UL + FfiConverterString.allocationSize(value)
    override fun write(value: String?, buf: ByteBuffer) { if (value == null) buf.put(0) else { buf.put(1); FfiConverterString.write(value, buf) } }
}
/**
 * Uses the same tag byte around the length-prefixed array, so null takes 1 byte and [7, 8, 9]
 * takes 8.
 */
object FfiConverterOptionalByteArray : FfiConverterRustBuffer<ByteArray?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterByteArray.read(buf)
    override fun allocationSize(value: ByteArray?) = if (value == null) 1UL else 1UL + FfiConverterByteArray.allocationSize(value)
    override fun write(value: ByteArray?, buf: ByteBuffer) { if (value == null) buf.put(0) else { buf.put(1); FfiConverterByteArray.write(value, buf) } }
}
/**
 * Uses the same tag scheme, delegating to the row converter when the tag is nonzero.
 */
object FfiConverterOptionalTypeDocumentRow : FfiConverterRustBuffer<DocumentRow?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterTypeDocumentRow.read(buf)
    override fun allocationSize(value: DocumentRow?) = if (value == null) 1UL else 1UL + FfiConverterTypeDocumentRow.allocationSize(value)
    override fun write(value: DocumentRow?, buf: ByteBuffer) { if (value == null) buf.put(0) else { buf.put(1); FfiConverterTypeDocumentRow.write(value, buf) } }
}
object FfiConverterOptionalTypeCollectionRow : FfiConverterRustBuffer<CollectionRow?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else FfiConverterTypeCollectionRow.read(buf)
    override fun allocationSize(value: CollectionRow?) = if (value == null) 1UL else 1UL + FfiConverterTypeCollectionRow.allocationSize(value)
    override fun write(value: CollectionRow?, buf: ByteBuffer) { if (value == null) buf.put(0) else { buf.put(1); FfiConverterTypeCollectionRow.write(value, buf) } }
}
/**
 * Items are read one after another from the same buffer, so each item's reader must consume
 * exactly its own bytes. An empty list is just the 4-byte count 0.
 */
object FfiConverterSequenceTypeDocumentRow : FfiConverterRustBuffer<List<DocumentRow>> {
    override fun read(buf: ByteBuffer): List<DocumentRow> { val n = buf.getInt(); return List(n) { FfiConverterTypeDocumentRow.read(buf) } }
    /**
     * The size is 4 bytes for the count plus the sum of each item's size.
     */
    override fun allocationSize(value: List<DocumentRow>) = 4UL + value.map { FfiConverterTypeDocumentRow.allocationSize(it) }.sum()
    override fun write(value: List<DocumentRow>, buf: ByteBuffer) { buf.putInt(value.size); value.forEach { FfiConverterTypeDocumentRow.write(it, buf) } }
}
object FfiConverterSequenceTypeCollectionRow : FfiConverterRustBuffer<List<CollectionRow>> {
    override fun read(buf: ByteBuffer): List<CollectionRow> { val n = buf.getInt(); return List(n) { FfiConverterTypeCollectionRow.read(buf) } }
    override fun allocationSize(value: List<CollectionRow>) = 4UL + value.map { FfiConverterTypeCollectionRow.allocationSize(it) }.sum()
    override fun write(value: List<CollectionRow>, buf: ByteBuffer) { buf.putInt(value.size); value.forEach { FfiConverterTypeCollectionRow.write(it, buf) } }
}
/**
 * read, write and allocationSize must all use the same field order: id, name, then color as 8
 * bytes.
 */
object FfiConverterTypeTagRow : FfiConverterRustBuffer<TagRow> {
    override fun read(buf: ByteBuffer) = TagRow(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterLong.read(buf))
    override fun allocationSize(value: TagRow) = FfiConverterString.allocationSize(value.id) + FfiConverterString.allocationSize(value.name) + 8UL
    override fun write(value: TagRow, buf: ByteBuffer) { FfiConverterString.write(value.id, buf); FfiConverterString.write(value.name, buf); FfiConverterLong.write(value.color, buf) }
}

/**
 * Plain value holders with mutable fields.
 */
data class FtsResult(var rank: Double, var id: String, var title: String) { companion object }
data class FtsSnippetResult(var rank: Double, var id: String, var title: String, var snippet: String) { companion object }
data class FtsAllMatchesResult(var rank: Double, var id: String, var title: String, var snippet: String, var highlighted: String) { companion object }
/**
 * In these data classes, ByteArray fields compare and hash by array identity, so two values
 * holding equal bytes are not equal.
 */
data class KeyValue(var key: String, var value: ByteArray) { companion object }
data class ImportedContents(var keys: List<KeyValue>, var dbFile: ByteArray?, var files: List<KeyValue>) { companion object }
data class PdfPageRender(var data: ByteArray, var width: Int, var height: Int) { companion object }

/**
 * The methods a native PDF handle exposes to Kotlin. renderPage returns the rendered bytes
 * together with their width and height.
 */
interface PdfHandleInterface {
    fun extractText(pageIndex: Int): String
    fun metadata(key: String): String
    fun pageCount(): Int
    fun renderPage(pageIndex: Int, targetWidth: Int): PdfPageRender
    companion object
}
