package app.functions

/** 永远返回 true 的谓词。 */
internal object TrueFunction : (Any?) -> Boolean {
    /**
     * The argument is ignored, so every value passes, null included.
     */
    override fun invoke(@Suppress("unused") p1: Any?): Boolean = true
}
