/*
 * Measures a Compose layout whose size comes from its children: the box is as large as its largest
 * ordinary child, but never smaller than the incoming minimum. Children flagged matchParentSize
 * are measured afterwards at exactly that size. measure takes one of three paths, for no children,
 * one child or several, and hands the sizes and placeables to placement objects built with this
 * policy. equals and hashCode look only at alignment and propagateMinConstraints.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

/**
 * propagateMinConstraints decides whether children inherit the incoming minimum width and height
 * or are measured from a minimum of zero.
 */
class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean,
) : MeasurePolicy {
    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val noChildren = measurables.isEmpty()
        // No alignment lines are reported on any path; this empty map is passed to every layout
        // call.
        val alignmentLines = emptyMap<AlignmentLine, Int>()
        // With no children the box takes the incoming minimum size, which stays finite under
        // unbounded max constraints.
        if (noChildren) {
            return scope.layout(constraints.minWidth, constraints.minHeight, alignmentLines, PlaceNothing.instance)
        }
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            // Example: incoming min 100x50, max 300x200 becomes min 0x0, max 300x200, so a child
            // may end up smaller than the box.
            constraints.copy(minWidth = 0, minHeight = 0)
        }
        if (measurables.size == 1) {
            val measurable = measurables[0]
            // A null or non-BoxChildDataNode value is treated as an ordinary child that does not
            // match the parent size.
            val childData = measurable.boxChildDataNode as? BoxChildDataNode
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            // A lone matchParentSize child is forced to the incoming minimum in both axes instead
            // of being measured freely.
            if (childData == null || !childData.matchParentSize) {
                placeable = measurable.measure(contentConstraints)
                // The box is never narrower than constraints.minWidth: e.g. min 0 and child
                // width 120 gives 120.
                boxWidth = Math.max(constraints.minWidth, placeable.width)
                boxHeight = Math.max(constraints.minHeight, placeable.height)
            } else {
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                // Constraints.fixed pins minimum and maximum to the incoming minimum, so with min
                // 0x0 the child is measured at 0x0.
                placeable = measurable.measure(Constraints.fixed(constraints.minWidth, constraints.minHeight))
            }
            return scope.layout(boxWidth, boxHeight, alignmentLines, PlaceSingleChild(placeable, measurable, scope, boxWidth, boxHeight, this))
        } else {
            var anyMatchParentSize = false
            // Slots for matchParentSize children stay null until the second pass fills them.
            val placeables = arrayOfNulls<Placeable>(measurables.size)
            // IntRef holders keep the running width and height mutable; the same holders are later
            // passed to PlaceChildren.
            val boxWidth = Ref.IntRef()
            boxWidth.element = constraints.minWidth
            val boxHeight = Ref.IntRef()
            boxHeight.element = constraints.minHeight
            // First pass measures only ordinary children, and each one can only grow the box from
            // its starting minimum.
            for (i in 0 until measurables.size) {
                val measurable = measurables[i]
                val childData = measurable.boxChildDataNode as? BoxChildDataNode
                if (childData == null || !childData.matchParentSize) {
                    val placeable = measurable.measure(contentConstraints)
                    placeables[i] = placeable
                    boxWidth.element = Math.max(boxWidth.element, placeable.width)
                    boxHeight.element = Math.max(boxHeight.element, placeable.height)
                } else {
                    anyMatchParentSize = true
                }
            }
            // Children that match the parent size are measured last, at the size found for the others.
            if (anyMatchParentSize) {
                // Example: children 80x40 and 120x30 under min 100x50 give 120x50, and
                // matchParentSize children are then fixed at 120x50.
                val width = boxWidth.element
                val height = boxHeight.element
                // A dimension equal to Constraints.Infinity gets minimum 0 and maximum Infinity; a
                // finite size becomes both minimum and maximum, fixing the child to it.
                val matchParentConstraints = Constraints(
                    if (width != Constraints.Infinity) width else 0,
                    width,
                    if (height != Constraints.Infinity) height else 0,
                    height,
                )
                // Second pass fills the null slots left by the first. These sizes never change the
                // box, which was settled before this loop.
                for (i in 0 until measurables.size) {
                    val measurable = measurables[i]
                    val childData = measurable.boxChildDataNode as? BoxChildDataNode
                    if (childData != null && childData.matchParentSize) {
                        placeables[i] = measurable.measure(matchParentConstraints)
                    }
                }
            }
            return scope.layout(
                boxWidth.element,
                boxHeight.element,
                alignmentLines,
                PlaceChildren(placeables, measurables, scope, boxWidth, boxHeight, this, 0)
            )
        }
    }

    /**
     * Only alignment and propagateMinConstraints decide equality, the same two values hashCode
     * combines with multiplier 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy) {
            return false
        }
        return alignment == other.alignment && propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        return alignment.hashCode() * 31 + propagateMinConstraints.hashCode()
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, " +
                "propagateMinConstraints=$propagateMinConstraints)"
    }
}
