package app.ui

import composable.ComposableContent
import container.Box
import functions.Func2
import kotlin.jvm.internal.Lambda
import runtime.ComposeHelpers
import runtime.ComposeModifier
import ui.Alignment
import ui.Modifier

/**
 * Stored arguments let the Box call be replayed later with the same values.
 */
class BoxContent(
    val modifier: Modifier,
    val alignment: Alignment,
    val propagateMinConstraints: Boolean,
    val content: ComposableContent,
    val changed: Int,
    val flags: Int,
) : Lambda<Unit>(2), Func2<ComposeModifier, Int, Unit> {

    override fun invoke(composer: ComposeModifier, changedFlags: Int) {
        Box(
            modifier,
            alignment,
            propagateMinConstraints,
            content,
            composer,
            ComposeHelpers.updateChangedFlags(changed or 1),
            flags
        )
    }
}
