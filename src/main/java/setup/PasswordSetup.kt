/*
 * The first-run screen keeps the password, its confirmation and an error message in local state.
 * Submitting, from the button or the keyboard's Done key, checks length and then equality. Only
 * when both pass does it start SetPasswordTask on a background dispatcher, which reports back
 * through the same error setter or the onDone actions.
 */
package setup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.navigation.graph.DocumentActions
import com.librecrate.app.LibreCrateApplication
import components.PasswordField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unlock.SetPasswordTask

/** The first-run form: set the vault password. */
object PasswordSetup {
    @Composable
    fun PasswordSetupScreen(onDone: DocumentActions) {
        // The application context must be a LibreCrateApplication, or the cast throws.
        val application = LocalContext.current.applicationContext as LibreCrateApplication
        // Coroutines launched in this scope are cancelled when the screen leaves the composition.
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        val passwordState = remember { mutableStateOf("") }
        val confirmPasswordState = remember { mutableStateOf("") }
        val errorState = remember { mutableStateOf<String?>(null) }
        // The lambda reads the state values when it runs, not when it is built, so it always
        // submits what is typed at that moment.
        val submit = { submit(passwordState.value, confirmPasswordState.value, application, scope, { errorState.value = it }, onDone) }
        // The column scrolls, so the content stays reachable when the keyboard covers part of the
        // screen.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(Icons.Filled.VpnKey, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.height(24.dp))
            Text("Protect Your Documents", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(8.dp))
            Text(
                "Set a password to encrypt your vault. You will need this password for backups.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(32.dp))
            // This field turns red on any error but shows no message, since the text appears only
            // under the confirmation field. The Next action moves focus down to the confirmation
            // field.
            PasswordField(
                passwordState.value, { passwordState.value = it; errorState.value = null }, "Password", ImeAction.Next,
                isError = errorState.value != null,
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            )
            Spacer(Modifier.height(12.dp))
            // Editing either field clears the shared error.
            PasswordField(
                confirmPasswordState.value, { confirmPasswordState.value = it; errorState.value = null }, "Confirm Password",
                ImeAction.Done, errorState.value != null, errorState.value, KeyboardActions(onDone = { submit() }),
            )
            Spacer(Modifier.height(24.dp))
            Button(onClick = submit, Modifier.fillMaxWidth()) { Text("Set Password") }
        }
    }

    /** Checks the two entries, then sets the password and opens the new vault off the main thread. */
    private fun submit(password: String, confirm: String, application: LibreCrateApplication, scope: CoroutineScope, onError: (String) -> Unit, onDone: DocumentActions) {
        // Length is checked first, so "abc" against "abd" reports the length rule rather than the
        // mismatch. "secret" against "secret" (6 characters) passes both checks and starts the
        // task. Length counts UTF-16 code units.
        when {
            password.length < 6 -> onError("Password must be at least 6 characters")
            password != confirm -> onError("Passwords do not match")
            else -> scope.launch(Dispatchers.Default) { SetPasswordTask(application, password, onDone, onError).run() }
        }
    }
}
