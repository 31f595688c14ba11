package app.render

import app.config.ConfigDefaults
import app.util.IntMath
import app.util.func.Func1
import app.util.func.Func3
import app.vault.ui.ContentSource

// One class serves two lambdas; the variant selects which body runs.
class OffsetLambda(
    private val item: ContentSource,
    private val entryWidth: Long,
    private val contentPadding: Int,
    private val mainAxisUnboundedConstraints: Int,
    private val variant: Int
) : Func3<Any?, Any?, Any?, Any?> {
    /**
     * Both variants compute the same thing: the minimum is padded then rounded up to entryWidth,
     * the maximum padded then rounded down.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val i = (p1 as Number).toInt()
                val j = (p2 as Number).toInt()
                val measureInfo = p3 as Func1<*, *>
                val alignedMin = i + contentPadding
                // With i = 5, contentPadding = 2 and entryWidth = 4, 7 rounds up to 8; with j = 13
                // and mainAxisUnboundedConstraints = 2, 15 rounds down to 12.
                val aligned = IntMath.alignUp(alignedMin, entryWidth)
                val aligned2 = j + mainAxisUnboundedConstraints

                val width = IntMath.alignDown(aligned2, entryWidth)
                // The lower bound can exceed the upper one when padded inputs share no multiple of
                // entryWidth between them.
                return item.content.measure(
                    aligned,
                    width,
                    ConfigDefaults.DEFAULT,
                    measureInfo,
                )
            }

            else -> {
                val i = (p1 as Number).toInt()
                val j = (p2 as Number).toInt()
                val measureInfo = p3 as Func1<*, *>
                val alignedMin = i + contentPadding
                val limit = entryWidth
                val aligned = IntMath.alignUp(alignedMin, limit)
                val aligned2 = j + mainAxisUnboundedConstraints
                val width = IntMath.alignDown(aligned2, limit)
                return item.content.measure(
                    aligned,
                    width,
                    ConfigDefaults.DEFAULT,
                    measureInfo,
                )
            }
        }
    }
}
