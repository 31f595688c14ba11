/*
 * Holds one Box call's arguments and, when invoked with a composer, calls Box with them again,
 * taking changed flags from the stored value instead of the passed one.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import composable.ComposableContent
import kotlin.jvm.internal.Lambda
import runtime.ComposeHelpers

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
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored changed value has its lowest bit set before updateChangedFlags; flags passes
        // through unaltered.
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
