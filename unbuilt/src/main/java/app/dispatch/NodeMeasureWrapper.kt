/*
 * Sends intrinsic-size queries and measurement to the measure policy of the coordinator's layout
 * node, passing the node's inner coordinator as the receiver. measure applies the constraints and
 * resets each child lookahead delegate's parentUsage. It then runs the measurement, stores the
 * result on this wrapper and returns the wrapper itself as the Placeable. Alignment-line lookup
 * records where the line was read, lays out the children with placingForAlignment raised, and
 * caches the position it finds.
 */
package app.dispatch

import androidx.compose.ui.node.LayoutNode
import layout.AlignmentLine
import layout.Placeable

/**
 * Measures the content of a layout node through the node's measure policy.
 */
class NodeMeasureWrapper(root: ComposeRoot) : LayoutNodeWrapper(root) {
	/**
	 * All four intrinsic methods use the same steps, and each casts the inner coordinator to
	 * ComposeRoot, which throws ClassCastException for any other coordinator type.
	 */
	override fun minIntrinsicWidth(h: Int): Int {
		val intrinsics = coordinator.layoutNode.F
		val policy = intrinsics.measurePolicy()
		val node = intrinsics.owner as LayoutNode
		return policy.minIntrinsicWidth(node.L.innerCoordinator as ComposeRoot, node.k(), h)
	}

	override fun maxIntrinsicWidth(h: Int): Int {
		val intrinsics = coordinator.layoutNode.F
		val policy = intrinsics.measurePolicy()
		val node = intrinsics.owner as LayoutNode
		return policy.maxIntrinsicWidth(node.L.innerCoordinator as ComposeRoot, node.k(), h)
	}

	override fun minIntrinsicHeight(w: Int): Int {
		val intrinsics = coordinator.layoutNode.F
		val policy = intrinsics.measurePolicy()
		val node = intrinsics.owner as LayoutNode
		return policy.minIntrinsicHeight(node.L.innerCoordinator as ComposeRoot, node.k(), w)
	}

	override fun maxIntrinsicHeight(w: Int): Int {
		val intrinsics = coordinator.layoutNode.F
		val policy = intrinsics.measurePolicy()
		val node = intrinsics.owner as LayoutNode
		return policy.maxIntrinsicHeight(node.L.innerCoordinator as ComposeRoot, node.k(), w)
	}

	override fun measure(constraints: Long): Placeable {
		applyConstraints(constraints)

		// Reset the parent-usage state of every child before measuring.
		val parent = coordinator
		val children = parent.layoutNode.t()
		val size = children.size
		// The guard is needed because do-while runs its body before testing, so an empty child
		// list would otherwise read content[0].
		if (size > 0) {
			val content = children.content
			var index = 0
			do {
				val node = content[index] as LayoutNode
				// Every child must have a lookahead delegate, or `!!` throws NullPointerException.
				val measuring = node.M.lookaheadDelegate!!
				measuring.parentUsage = 3
				index++
			} while (index < size)
		}

		// Measure the node's content with its measure policy.
		val layoutNode = parent.layoutNode
		val placeable = layoutNode.E.measure_3p2s80s(this, layoutNode.k(), constraints)
		// The wrapper, not placeable, is returned, so the result has to be recorded on it first.
		setMeasureResult(this, placeable)
		return this
	}

	override fun getAlignmentLine(alignmentLine: AlignmentLine): Int {
		val measuring = coordinator.layoutNode.M.lookaheadDelegate!!
		val lines = measuring.alignmentLines
		// Usage is recorded only outside layout: stage 2 sets usedDuringMeasure and, if the lines
		// are dirty, requests layout; any other stage sets usedDuringLayout.
		if (!measuring.inLayout) {
			val state = measuring.state
			if (state.stage == 2) {
				lines.usedDuringMeasure = true
				if (lines.dirty) {
					state.layoutPending = true
					state.layoutRequested = true
				}
			} else {
				lines.usedDuringLayout = true
			}
		}

		measuring.coordinator().lookahead?.placingForAlignment = true
		measuring.layoutChildren()
		measuring.coordinator().lookahead?.placingForAlignment = false

		// A line the children did not report becomes Integer.MIN_VALUE, and that value is cached
		// too.
		val position = lines.lineValues.get(alignmentLine) ?: Integer.MIN_VALUE
		this.alignmentLineCache.put(alignmentLine, position)
		return position
	}

	override fun requestRemeasure() {
		val measuring = coordinator.layoutNode.M.lookaheadDelegate!!
		measuring.markPlaced()
	}
}
