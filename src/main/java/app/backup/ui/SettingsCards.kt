/*
 * Builds the Settings cards from SecurityViewModel state. Every password field and button forwards
 * to BackupViewActions or SecurityActions, with an integer index as the only argument that
 * changes, so these composables hold no logic of their own. The export and import dialogs appear
 * while the view model's isExporting or isImporting flows are true. BackupStatusContent draws the
 * BackupProgress values that the backup tasks report.
 */
package app.backup.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.backup.BackupProgress
import app.export.BackupNameLambda
import components.PasswordField

// The Settings cards: Security (VaultScreenContent), Backup (BackupContent with its dialogs and
// BackupStatusContent), Export Documents (ExportDocumentsCard) and Privacy (PrivacyText, PrivacyNotice).

@Composable
fun SectionHeader(title: String) {
    Text(title, Modifier.padding(bottom = 8.dp), color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
}

/** The Security card: the set form when the vault has no password, the change form otherwise. */
@Composable
fun VaultScreenContent(viewModel: SecurityViewModel, old: State<String>, new: State<String>, confirm: State<String>) {
    // The form is chosen from vaultSession.hasPassword() each time this composes, and old is read
    // only by the change form.
    Column(Modifier.padding(16.dp)) {
        if (!viewModel.vaultSession.hasPassword()) {
            Text("Set Password", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(4.dp))
            Text("Encrypt your vault with a password", color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(12.dp))
            // The set form's fields use indices 2 and 3 and its button uses SecurityActions index
            // 1. The change form below uses 4, 5 and 1, with button index 0.
            PasswordField(new.value, BackupViewActions(viewModel, 2), "New password", ImeAction.Next)
            Spacer(Modifier.height(8.dp))
            // Next on the earlier fields and Done on the last one set the keyboard's action key
            // for each field.
            PasswordField(confirm.value, BackupViewActions(viewModel, 3), "Confirm password", ImeAction.Done)
            Spacer(Modifier.height(12.dp))
            Button(SecurityActions(viewModel, 1), Modifier.fillMaxWidth()) { Text("Set Password") }
        } else {
            Text("Change Password", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(12.dp))
            PasswordField(old.value, BackupViewActions(viewModel, 4), "Current password", ImeAction.Next)
            Spacer(Modifier.height(8.dp))
            PasswordField(new.value, BackupViewActions(viewModel, 5), "New password", ImeAction.Next)
            Spacer(Modifier.height(8.dp))
            PasswordField(confirm.value, BackupViewActions(viewModel, 1), "Confirm new password", ImeAction.Done)
            Spacer(Modifier.height(12.dp))
            Button(SecurityActions(viewModel, 0), Modifier.fillMaxWidth()) { Text("Change Password") }
        }
    }
}

/** The backup dialogs' body: case 0 the import prompt (importPassword), any other the export prompt (exportPassword). */
@Composable
fun VaultPasswordField(password: State<String>, viewModel: SecurityViewModel, caseIndex: Int) {
    Column {
        Text(
            if (caseIndex == 0) "The passkey of the vault that created this backup is needed to decrypt it. Documents are merged into your current library."
            else "Enter your vault password to encrypt this backup.",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        // The field's index follows caseIndex: 0 for the import prompt and 6 for the export one,
        // matching the text above. The value shown comes from the caller's State.
        PasswordField(password.value, BackupViewActions(viewModel, if (caseIndex == 0) 0 else 6), "Vault password", ImeAction.Done)
    }
}

/** The Backup card: export (through the password prompt and the file picker) and import (picker, then prompt). */
@Composable
fun BackupContent(viewModel: SecurityViewModel, exportLauncher: ManagedActivityResultLauncher<String, Uri?>, isBackupEnabled: Boolean) {
    // OpenDocument yields a nullable Uri, which is null when the picker is dismissed. The result
    // goes to BackupViewActions(viewModel, 8).
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), BackupViewActions(viewModel, 8))
    Column(Modifier.padding(16.dp)) {
        Button(SecurityActions(viewModel, 2), Modifier.fillMaxWidth(), enabled = isBackupEnabled) { Text("Export Backup") }
        Spacer(Modifier.height(8.dp))
        OutlinedButton({ importLauncher.launch(arrayOf("*/*")) }, Modifier.fillMaxWidth()) { Text("Import Backup") }
    }
    // The dialogs sit outside the Column, but AlertDialog opens in its own window, so where they
    // are placed does not affect the card's layout. They are driven only by the view model's
    // flags.
    if (viewModel.isExporting.collectAsState().value) {
        // Dismissing runs SecurityActions index 3. The Export button builds
        // BackupNameLambda(exportLauncher, 1) and invokes the result at click time.
        AlertDialog(
            onDismissRequest = SecurityActions(viewModel, 3),
            title = { Text("Encrypt Backup") },
            text = { VaultPasswordField(viewModel.exportPassword.collectAsState(), viewModel, 1) },
            confirmButton = { Button({ BackupNameLambda(exportLauncher, 1)() }) { Text("Export") } },
            dismissButton = { SecurityButtonsContent(viewModel, 0)() },
        )
    }
    if (viewModel.isImporting.collectAsState().value) {
        // SecurityButtonsContent supplies both buttons, with indices 1 and 2, and dismissing runs
        // SecurityActions index 5.
        AlertDialog(
            onDismissRequest = SecurityActions(viewModel, 5),
            title = { Text("Decrypt Backup") },
            text = { VaultPasswordField(viewModel.importPassword.collectAsState(), viewModel, 0) },
            confirmButton = { SecurityButtonsContent(viewModel, 1)() },
            dismissButton = { SecurityButtonsContent(viewModel, 2)() },
        )
    }
}

/** The progress of a backup export or import. */
@Composable
fun BackupStatusContent(progress: BackupProgress) {
    Column(Modifier.padding(16.dp)) {
        Text(progress.phase, style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(8.dp))
        // The lambda form reads fraction when the bar is drawn. The tasks report 0, 0.5 and 1, so
        // the bar goes from empty to half to full.
        LinearProgressIndicator({ progress.fraction }, Modifier.fillMaxWidth())
        // The detail line appears only when it is non-empty, as with the merge counts ImportBackup
        // reports.
        if (progress.detail.isNotEmpty()) Text(progress.detail, style = MaterialTheme.typography.bodySmall)
    }
}

/** The Export Documents card: goes to the export screen. */
@Composable
fun ExportDocumentsCard(onExport: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Button(onExport, Modifier.fillMaxWidth()) { Text("Select Documents to Export") }
    }
}

/** The Privacy card: the screenshot switch, saved as `screenshots_enabled` (MainActivity applies it). */
@Composable
fun PrivacyText(state: MutableState<Boolean>, context: Context) {
    // The text's weight pushes the switch to the end of the row.
    Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text("Allow screenshots", Modifier.weight(1f))
        // state is updated before the preference is stored, so the switch moves at once. The value
        // lands in the private "app_preferences" file.
        Switch(state.value, { enabled ->
            state.value = enabled
            // Written through apply(), so the UI does not wait on disk.
            context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("screenshots_enabled", enabled).apply()
        })
    }
}

@Composable
fun PrivacyNotice(context: Context) {
    Text("Your documents are encrypted and stay on this device.", color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall)
}
