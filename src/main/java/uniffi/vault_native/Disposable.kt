package uniffi.vault_native

/**
 * An object whose resources are released by [destroy].
 */
interface Disposable  {
    fun destroy()

    companion object {
        // Arguments that are not Disposable, null included, are skipped; destroy runs on the rest
        // in argument order.
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
