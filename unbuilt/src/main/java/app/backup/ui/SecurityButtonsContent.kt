package app.backup.ui

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer

/**
 * This draws the dialog buttons. Kind 0 dismisses the export dialog through action 4, kind 1
 * confirms the import through action 6, and any other kind dismisses the import dialog through
 * action 7.
 */
class SecurityButtonsContent(private val viewModel: SecurityViewModel, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> OutlinedButton(
                onClick = SecurityActions(viewModel, 4),
                content = ComposableSingletons.exportDismissContent
            )
            1 -> Button(
                onClick = SecurityActions(viewModel, 6),
                content = ComposableSingletons.importConfirmContent
            )
            else -> OutlinedButton(
                onClick = SecurityActions(viewModel, 7),
                content = ComposableSingletons.importDismissContent
            )
        }
    }
}
