/*
 * Compose screens for the vault password. The unlock form is driven by an UnlockViewModel's state
 * and calls unlock with the navigation actions to run on success. The change-password screen
 * passes a SecurityViewModel's three password flows to VaultScreenContent.
 */
package security

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.backup.ui.SecurityViewModel
import app.backup.ui.VaultScreenContent
import app.navigation.graph.DocumentActions
import components.PasswordField
import unlock.UnlockViewModel

object PasswordScreens {
    /** The unlock form. */
    @Composable
    fun PasswordUnlockScreen(onUnlocked: DocumentActions, viewModel: UnlockViewModel?) {
        // Uses the view model passed in, or else one from the current ViewModelStoreOwner.
        val vm = viewModel ?: viewModel<UnlockViewModel>()
        Column(
            Modifier.fillMaxSize().padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        ) {
            Icon(Icons.Filled.Lock, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.height(24.dp))
            Text("LibreCrate", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(8.dp))
            // While unlocking, only a progress indicator and a status label are shown.
            if (vm.unlocking.value) {
                CircularProgressIndicator(Modifier.size(48.dp))
                Spacer(Modifier.height(16.dp))
                Text("Unlocking...", color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                Text("Enter your password to unlock", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(32.dp))
                // Typing clears the error, so the red outline and the message disappear on the
                // first new keystroke. The field is in error exactly while error holds a message.
                PasswordField(
                    vm.password.value, { vm.password.value = it; vm.error.value = null }, "Password", ImeAction.Done,
                    vm.error.value != null, vm.error.value, KeyboardActions(onDone = { vm.unlock(onUnlocked) }),
                )
                Spacer(Modifier.height(16.dp))
                // The keyboard's Done action and this button both call unlock with the same
                // actions, so the two paths behave identically.
                Button(onClick = { vm.unlock(onUnlocked) }, Modifier.fillMaxWidth()) { Text("Unlock") }
            }
        }
    }

    /** The change-password card of Settings on its own (no route leads here). */
    @Composable
    fun PasswordChangeScreen(onBack: DocumentActions, viewModel: SecurityViewModel?) {
        val vm = viewModel ?: viewModel<SecurityViewModel>()
        // Each password flow is collected here, so VaultScreenContent recomposes as the user types
        // in any of the three fields.
        VaultScreenContent(vm, vm.oldPassword.collectAsState(), vm.newPassword.collectAsState(), vm.confirmPassword.collectAsState())
    }
}
