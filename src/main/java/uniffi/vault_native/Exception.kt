/*
 * Defines the errors that native calls can raise, with one subclass per failure kind. Every kind
 * except AuthenticationFailed carries a text detail. The companion serves as the error handler,
 * turning a RustBuffer error into a subclass through FfiConverterTypeError.
 */
package uniffi.vault_native

/**
 * Being sealed, a when over these twelve subclasses can be exhaustive without an else branch.
 */
sealed class Exception: kotlin.Exception(){
    
    @Suppress("NAME_SHADOWING")
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<Exception> {
        /**
         * Takes the error buffer by value and returns whatever FfiConverterTypeError.lift decodes
         * from it.
         */
        override fun lift(error_buf: RustBuffer.ByValue): Exception = FfiConverterTypeError.lift(error_buf)
    }
    
    /**
     * Each message getter prefixes its detail with v1=, so Crypto("bad tag") reports "v1=bad tag".
     */
    class InvalidData(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class Crypto(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    /**
     * Takes no detail, so its message carries no v1 text.
     */
    class AuthenticationFailed(
        
    ) : Exception() {
        override val message
            get() = "" 
    }
    class Database(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class Kdf(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class Io(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class Compression(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class Format(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class MissingKey(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class InvalidKdfParameters(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class InvalidArchivePath(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    class ResourceLimit(val `v1`: kotlin.String) : Exception() {
        override val message
            get() = "v1=${ `v1` }"
    }
    
}
