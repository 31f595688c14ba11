/*
 * Defines the PDF error variants a native call can raise, each one except LockFailed carrying a
 * message string, and supplies the handler that lifts an error buffer into one of them.
 */
package uniffi.vault_native

// Errors returned from the native PDF functions, lifted through FfiConverterTypePdfError.
sealed class PdfException : kotlin.Exception() {
    class OpenFailed(val msg: String) : PdfException() {
        /**
         * The message prefixes the text with "msg=", so OpenFailed("bad") reports msg=bad.
         */
        override val message get() = "msg=${ msg }"
    }
    class LoadPageFailed(val msg: String) : PdfException() {
        override val message get() = "msg=${ msg }"
    }
    class RenderFailed(val msg: String) : PdfException() {
        override val message get() = "msg=${ msg }"
    }
    class ExtractFailed(val msg: String) : PdfException() {
        override val message get() = "msg=${ msg }"
    }
    class QueryFailed(val msg: String) : PdfException() {
        override val message get() = "msg=${ msg }"
    }
    /**
     * LockFailed carries no payload, so its message is empty.
     */
    class LockFailed : PdfException() {
        override val message get() = ""
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PdfException> {
        override fun lift(error_buf: RustBuffer.ByValue): PdfException =
            FfiConverterTypePdfError.lift(error_buf)
    }
}
