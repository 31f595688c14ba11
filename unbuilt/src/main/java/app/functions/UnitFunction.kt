package app.functions

/** Does nothing; all three arguments are ignored. */
internal object UnitFunction : (Any?, Any?, Any?) -> Unit {
    /**
     * Takes any three values, null included, and does nothing with them.
     */
    override fun invoke(@Suppress("unused") p1: Any?, @Suppress("unused") p2: Any?, @Suppress("unused") p3: Any?) = Unit
}
