package uniffi.vault_native

import com.sun.jna.Pointer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps a Rust-side PDF object. Release it with close() or destroy(), or leave it to the cleaner
 * once it becomes unreachable.
 */
open class PdfHandle : Disposable, AutoCloseable, PdfHandleInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registering with the cleaner frees the Rust object even when close() is never called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    @kotlin.ExperimentalStdlibApi
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // The pointer is null here, so the clean action does nothing and no Rust free call is
        // made.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 to stand for the handle's own reference. destroy() drops that reference, and
    // each call in progress holds one more.
    private val callCounter: AtomicLong = AtomicLong(1L)

    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer comes from a NoPointer instance and is skipped.
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_vault_native_fn_free_pdfhandle(ptr, status)
                }
            }
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // This runs only when no call is in progress; otherwise the last call to finish
                // frees the object.
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // destroy() is idempotent, so closing twice is harmless.
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means destroy() has already dropped the last reference, so the pointer may be
            // freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // Each call gets its own cloned Rust reference, and the Rust call consumes it.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy() ran during this call, this decrement frees the object.
                cleanable.clean()
            }
        }
    }

    
    @Throws(PdfException::class)
    override fun `extractText`(`pageIndex`: kotlin.Int): kotlin.String =
        callWithPointer {
    // A Rust-side error is raised as PdfException, and the counter decrement in callWithPointer
    // still runs.
    uniffiRustCallWithError(PdfException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_method_pdfhandle_extract_text(
            it,
            FfiConverterInt.lower(`pageIndex`),uniffiRustCallStatus)
    }
}.let {
            FfiConverterString.lift(it)
        }
    
    
    @Throws(PdfException::class)
    override fun `metadata`(`key`: kotlin.String): kotlin.String =
        callWithPointer {
    uniffiRustCallWithError(PdfException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_method_pdfhandle_metadata(
            it,
            FfiConverterString.lower(`key`),uniffiRustCallStatus)
    }
}.let {
            FfiConverterString.lift(it)
        }
    
    
    @Throws(PdfException::class)
    override fun `pageCount`(): kotlin.Int =
        callWithPointer {
    uniffiRustCallWithError(PdfException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_method_pdfhandle_page_count(
            it,uniffiRustCallStatus)
    }
}.let {
            FfiConverterInt.lift(it)
        }
    
    
    @Throws(PdfException::class)
    override fun `renderPage`(`pageIndex`: kotlin.Int, `targetWidth`: kotlin.Int): PdfPageRender =
        callWithPointer {
    uniffiRustCallWithError(PdfException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_method_pdfhandle_render_page(
            it,
            FfiConverterInt.lower(`pageIndex`),
            FfiConverterInt.lower(`targetWidth`),uniffiRustCallStatus)
    }
}.let {
            FfiConverterTypePdfPageRender.lift(it)
        }
    
    
    // Obtains a new Rust-side reference to the underlying object for a single call.
    fun uniffiClonePointer(): Pointer {
        // Throws NullPointerException on a NoPointer instance, so calls on such an instance fail.
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_vault_native_fn_clone_pdfhandle(pointer!!, status)
        }
    }

    

    companion object {
        
    /**
     * Opens the file at path on the Rust side and raises PdfException if it cannot be opened.
     */
    fun `open`(`path`: kotlin.String): PdfHandle =
        uniffiRustCallWithError(PdfException.ErrorHandler) { uniffiRustCallStatus ->
        UniffiLib.INSTANCE.uniffi_vault_native_fn_constructor_pdfhandle_open(
            FfiConverterString.lower(`path`),uniffiRustCallStatus)
    }.let {
        FfiConverterTypePdfHandle.lift(it)
    }

        
    }

}
