package app.functions

/** 空操作实现，忽略全部三个参数。 */
internal object UnitFunction : (Any?, Any?, Any?) -> Unit {
    /**
     * Takes any three values, null included, and does nothing with them.
     */
    override fun invoke(@Suppress("unused") p1: Any?, @Suppress("unused") p2: Any?, @Suppress("unused") p3: Any?) = Unit
}
