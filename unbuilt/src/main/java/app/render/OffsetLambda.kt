package app.render

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import app.util.func.Func1
import app.util.func.Func3

// One class serves two lambdas; the variant selects which body runs.
class OffsetLambda(
    private val item: LazyLayoutMeasureScope,
    private val containerConstraints: Constraints,
    private val totalHorizontalPadding: Int,
    private val totalVerticalPadding: Int,
    private val variant: Int
) : Func3<Any?, Any?, Any?, Any?> {
    /**
     * Both variants compute the same thing: the width and the height, each with its padding added,
     * kept within the container's constraints.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val width = (p1 as Number).toInt()
                val height = (p2 as Number).toInt()
                val placement = p3 as Func1<*, *>
                val paddedWidth = width + totalHorizontalPadding
                // With width 5, totalHorizontalPadding 2 and a maximum width of 6, 7 is cut to 6;
                // a padded size below the minimum is raised to it.
                val constrainedWidth = containerConstraints.constrainWidth(paddedWidth)
                val paddedHeight = height + totalVerticalPadding

                val constrainedHeight = containerConstraints.constrainHeight(paddedHeight)
                return item.layout(
                    constrainedWidth,
                    constrainedHeight,
                    emptyMap(),
                    placement,
                )
            }

            else -> {
                val width = (p1 as Number).toInt()
                val height = (p2 as Number).toInt()
                val placement = p3 as Func1<*, *>
                val paddedWidth = width + totalHorizontalPadding
                val constrainedWidth = containerConstraints.constrainWidth(paddedWidth)
                val paddedHeight = height + totalVerticalPadding
                val constrainedHeight = containerConstraints.constrainHeight(paddedHeight)
                return item.layout(
                    constrainedWidth,
                    constrainedHeight,
                    emptyMap(),
                    placement,
                )
            }
        }
    }
}
