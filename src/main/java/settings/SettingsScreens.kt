/*
 * Builds the Settings screen around a SecurityViewModel. Its message flow feeds a snackbar, a
 * document-creation launcher hands the chosen location to BackupViewActions, and the screenshot
 * preference is read into local state. SecurityScreenContent receives all of these and draws the
 * cards inside the Scaffold's padding.
 */
package settings

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.backup.ui.BackupViewActions
import app.backup.ui.SecurityScreenContent
import app.backup.ui.SecurityViewModel
import app.backup.ui.showMessageSnackbar

object SettingsScreens {
    /** The Settings screen: top bar with back, the snackbar for the view model's messages, and the cards. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SettingsScreen(onBack: () -> Any?, onExport: () -> Any?, viewModel: SecurityViewModel?) {
        val vm = viewModel ?: viewModel<SecurityViewModel>()
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        val message = vm.messageFlow.collectAsState()
        // Keyed on the message value, so each new message launches the snackbar helper once; the
        // helper receives the State itself rather than its value.
        LaunchedEffect(message.value) { showMessageSnackbar(message, snackbarHostState, vm) }
        // BackupViewActions(vm, 7) receives the URI the picker returns, which is null if the user
        // cancels.
        val exportLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.CreateDocument("application/octet-stream"), BackupViewActions(vm, 7),
        )
        // Read once from the same "app_preferences" key and false default that MainActivity's
        // FLAG_SECURE check uses. Later changes to the preference are not re-read while this state
        // stays remembered.
        val screenshotsEnabled = remember {
            mutableStateOf(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getBoolean("screenshots_enabled", false))
        }
        // hasPassword is evaluated on every recomposition, not remembered.
        val content = SecurityScreenContent(
            vm.vaultSession.hasPassword(), context, vm,
            vm.oldPassword.collectAsState(), vm.newPassword.collectAsState(), vm.confirmPassword.collectAsState(),
            exportLauncher, vm.busyFlow.collectAsState(), { onExport() }, screenshotsEnabled,
        )
        // The padding supplied by Scaffold goes straight to the content, so the cards sit below
        // the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Settings") },
                    navigationIcon = {
                        IconButton({ onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding -> content(padding) }
    }
}
