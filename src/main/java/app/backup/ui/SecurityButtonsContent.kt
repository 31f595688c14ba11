/*
 * Draws one of three dialog buttons for the security screen and wires each to a SecurityActions
 * kind. Kind 0 gives a Cancel that closes the export prompt, kind 1 an Import button that runs the
 * backup import, and any other kind a Cancel that resets the import state.
 */
package app.backup.ui

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SecurityButtonsContent(private val viewModel: SecurityViewModel, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> OutlinedButton(
                onClick = SecurityActions(viewModel, 4),
                content = { Text("Cancel") }
            )
            1 -> Button(
                onClick = SecurityActions(viewModel, 6),
                content = { Text("Import") }
            )
            else -> OutlinedButton(
                onClick = SecurityActions(viewModel, 7),
                content = { Text("Cancel") }
            )
        }
    }
}
