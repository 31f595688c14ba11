/*
 * Shows the SecurityViewModel's pending message as a snackbar. It must run in a coroutine, since
 * showSnackbar suspends until the snackbar goes away.
 */
package app.backup.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

/**
 * When there is no message, nothing is shown and the event is left as it is.
 */
suspend fun showMessageSnackbar(message: State<String?>, snackbarHostState: SnackbarHostState, viewModel: SecurityViewModel) {
    val text = message.value ?: return
    snackbarHostState.showSnackbar(text)
    // The event is cleared only after the snackbar is dismissed, so the same text is not shown
    // twice.
    viewModel.messageEvent.value = null
}
