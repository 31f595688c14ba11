package app.functions

/** A predicate that always returns true. */
internal object TrueFunction : (Any?) -> Boolean {
    /**
     * The argument is ignored, so every value passes, null included.
     */
    override fun invoke(@Suppress("unused") p1: Any?): Boolean = true
}
