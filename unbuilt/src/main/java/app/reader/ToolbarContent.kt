/*
 * Returns a composable that draws one toolbar TextButton. Its click is a TwoStateAction over the
 * comment and settings states. Variant 0 uses one action code and button content, and any other
 * variant uses the other pair.
 */
package app.reader

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

fun ToolbarContent(
    commentState: MutableState<Boolean>,
    settingsState: MutableState<Boolean>,
    variant: Int,
): @Composable () -> Unit = {
    when (variant) {
        0 -> {
            // remember builds the action on first composition and keeps it, so onClick stays the
            // same across recompositions.
            val onClick = remember { TwoStateAction(commentState, settingsState, 4) }
            TextButton(
                onClick = onClick,
                content = ComposableSingletons.toolbarButtonContent,
            )
        }
        else -> {
            // Same remembering as variant 0, but with its own action code and content.
            val onClick = remember { TwoStateAction(commentState, settingsState, 5) }
            TextButton(
                onClick = onClick,
                content = ReaderComposables.secondaryToolbarButtonContent,
            )
        }
    }
}
