package app.dispatch

import app.geometry.Offset
import app.layout.AlignmentLine
import app.layout.HorizontalAlignmentLine
import app.layout.LayoutElement
import app.math.Packing
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * Collects the alignment line positions of [owner] and reports their changes to the parent.
 * [kind] 0 reads the positions through the coordinators, other values through their lookahead delegates.
 */
class AlignmentTracker(
    owner: AlignmentOwner,
    val kind: Int,
) {
    /**
     * The constructor argument must be both an AlignmentOwner and a LayoutElement; the code casts
     * it back to AlignmentOwner.
     */
    val owner: LayoutElement = owner as LayoutElement

    /**
     * When set, a change asks the parent to measure again.
     */
    var remeasureRequested = false

    /**
     * Together with [alignmentChanged], a change asks the parent to lay out again.
     */
    var relayoutRequested = false

    /**
     * Together with [relayoutRequested], a change asks the parent to lay out again.
     */
    var alignmentChanged = false

    /**
     * Set when the alignment lines have changed and not been recalculated yet.
     */
    var dirty = true

    /**
     * When set, a change asks [owner] itself to measure again.
     */
    var invalidateRequested = false

    /**
     * When set, a change asks [owner] itself to lay out again.
     */
    var replaceRequested = false

    var alignmentOwner: AlignmentOwner? = null

    val alignmentLines = HashMap<AlignmentLine, Int>()

    /**
     * True when any of the four request flags is set.
     */
    val needsUpdate: Boolean
        get() = remeasureRequested || alignmentChanged || invalidateRequested || replaceRequested

    // Recomputes alignmentOwner and reports whether there is one.
    val hasAlignmentOwner: Boolean
        get() {
            updateAlignmentOwner()
            return alignmentOwner != null
        }

    fun requestLayout2() {
        // Marked dirty even at the root, where the method returns before notifying anything.
        dirty = true
        val layoutRequester = (owner as AlignmentOwner).parentOwner() ?: return
        // A remeasure request takes precedence; relayout is asked only when no remeasure was
        // requested.
        if (remeasureRequested) {
            layoutRequester.requestRemeasure()
        } else if (alignmentChanged || relayoutRequested) {
            layoutRequester.requestLayout()
        }
        if (invalidateRequested) {
            (owner as AlignmentOwner).requestRemeasure()
        }
        if (replaceRequested) {
            (owner as AlignmentOwner).requestLayout()
        }
        // Recurses up the parent chain, so every ancestor tracker is marked dirty.
        layoutRequester.alignmentTracker().requestLayout2()
    }

    fun getAlignmentLinesMap(coordinator: ComposeRoot): Map<AlignmentLine, Int> {
        when (kind) {
            0 -> return coordinator.measureResult().alignmentLines()
            else -> {
                // For any kind other than 0 the coordinator must have a lookahead; a null one
                // throws.
                val lookahead = coordinator.lookahead()!!
                return lookahead.measureResult().alignmentLines()
            }
        }
    }

    fun getAlignmentLine(coordinator: ComposeRoot, line: AlignmentLine): Int {
        when (kind) {
            0 -> return coordinator.linePosition(line)
            else -> {
                val lookahead = coordinator.lookahead()!!
                return lookahead.linePosition(line)
            }
        }
    }

    fun recalculate() {
        val lines = alignmentLines
        // Children's lines are merged first and the owner's own measured lines are written last,
        // so putAll lets the owner's values replace merged ones for the same line.
        lines.clear()
        val visitor = OwnerVisitor(0, this)
        (owner as AlignmentOwner).forEachChildOwner(visitor)
        lines.putAll(getAlignmentLinesMap((owner as AlignmentOwner).innerCoordinator()))
        dirty = false
    }

    fun updateAlignmentOwner() {
        var newOwner: Any? = owner
        // A tracker that needs an update is its own alignment owner.
        if (!needsUpdate) {
            // Without a parent the current alignment owner is kept.
            val parent = (owner as AlignmentOwner).parentOwner() ?: return
            val parentOwner = parent.alignmentTracker().alignmentOwner
            newOwner = parentOwner
            // The parent's owner is used only while it still needs an update; otherwise the previous owner's parent is asked.
            if (parentOwner == null || !parentOwner.alignmentTracker().needsUpdate) {
                val previous = alignmentOwner
                // With no previous owner, or one that still needs an update, the current owner is
                // kept.
                if (previous == null || previous.alignmentTracker().needsUpdate) {
                    return
                }
                previous.parentOwner()?.alignmentTracker()?.updateAlignmentOwner()
                newOwner = previous.parentOwner()?.alignmentTracker()?.alignmentOwner
            }
        }
        this.alignmentOwner = newOwner as AlignmentOwner?
    }

    companion object {
        // Walks up from coordinator to the owner's inner coordinator, translating the position, and merges it into the tracker's lines.
        @JvmStatic
        fun addAlignmentLine(tracker: AlignmentTracker, line: AlignmentLine, position: Int, coordinator: ComposeRoot) {
            var current = coordinator
            val start = position.toFloat()
            // The position is put on both axes because only one axis is read after the walk.
            var offset = Packing.offset(start, start)
            while (true) {
                when (tracker.kind) {
                    0 -> offset = current.toParentPosition(offset)
                    else -> {
                        val lookahead = current.lookahead()!!
                        // Lookahead position packs x in the high 32 bits and y in the low 32.
                        val shift = lookahead.position
                        offset = Offset.plus(
                            Packing.offset((shift shr 32).toInt().toFloat(), (shift and 0xffffffffL).toInt().toFloat()),
                            offset,
                        )
                    }
                }
                current = current.wrappedBy!!
                // The translation into the owner's inner coordinator is applied before the loop
                // stops there.
                if (current == (tracker.owner as AlignmentOwner).innerCoordinator()) {
                    break
                }
                // A coordinator that reports the line itself replaces the accumulated offset with
                // its own value.
                if (tracker.getAlignmentLinesMap(current).containsKey(line)) {
                    val linePosition = tracker.getAlignmentLine(current, line).toFloat()
                    offset = Packing.offset(linePosition, linePosition)
                }
            }
            var rounded = if (line is HorizontalAlignmentLine) {
                Offset.y(offset).roundToInt()
            } else {
                Offset.x(offset).roundToInt()
            }
            val lines = tracker.alignmentLines
            // An existing entry is combined with the new value by the line's merger; a child line
            // at 10 under an offset of 5 arrives as 15.
            if (lines.containsKey(line)) {
                val existing = lines.getValue(line)
                rounded = line.merger.invoke(existing, rounded)
            }
            lines[line] = rounded
        }
    }
}
