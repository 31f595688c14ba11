/*
 * Turns an integer kind into one security-screen action: clearing the import state, opening or
 * closing the export prompt, importing a backup, or setting or changing the vault password. Each
 * branch reads and writes the StateFlows of the shared SecurityViewModel. A failed check only
 * posts a message to messageEvent and stops, while import and password work is launched in the
 * view model's scope. Because the class is a Function0<Unit>, an instance can be passed straight
 * to a button as its click handler.
 */
package app.backup.ui

import androidx.lifecycle.viewModelScope
import app.vault.OpenDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecurityActions(private val viewModel: SecurityViewModel, private val kind: Int) : Function0<Unit> {
    // Each kind is one button action of the security screen.
    override fun invoke() {
        when (kind) {
            // Kind 5 and any kind not listed, such as the 7 used by one Cancel button, both end in
            // resetImportState.
            5 -> viewModel.resetImportState()
            // Kinds 4 and 3 do the same thing: they close the export prompt and clear its password.
            4 -> {
                viewModel.isExporting.value = false
                viewModel.exportPassword.value = ""
            }
            3 -> {
                viewModel.isExporting.value = false
                viewModel.exportPassword.value = ""
            }
            2 -> viewModel.isExporting.value = true
            6 -> {
                val password = viewModel.importPassword.value
                // With no file selected the action returns without any message, and the
                // blank-password check only runs once a file exists.
                val uri = viewModel.selectedUri.value ?: return
                if (password.isBlank()) {
                    viewModel.messageEvent.value = "Enter your vault password"
                    return
                }
                // The import prompt is closed before the work starts, so a failed import keeps the
                // password and file but not the open prompt.
                viewModel.isImporting.value = false
                viewModel.viewModelScope.launch {
                    val success = withContext(Dispatchers.IO) {
                        val config = viewModel.app.backupConfig
                        val progress = BackupViewActions(viewModel, 10)
                        // The backup is read to the end even if the caller is cancelled.
                        val success = withContext(NonCancellable + Dispatchers.IO) {
                            ImportBackup(config, progress, uri, password)
                        }
                        // After a successful import the password is checked again through the
                        // password manager. If the repository then has no open database and the
                        // key provider holds a key, the database is opened with that key.
                        if (success) {
                            viewModel.app.passwordManager().verifyPassword(password)
                            if (viewModel.app.vaultRepository.db == null) {
                                val key = viewModel.app.passwordManager().keyProvider.key
                                if (key != null) {
                                    withContext(Dispatchers.IO) {
                                        OpenDatabase(viewModel.app.vaultRepository, key)()
                                    }
                                }
                            }
                        }
                        success
                    }
                    // Back on the scope's own dispatcher, the busy state is always cleared. The
                    // password and file are cleared only on success, so a failure can be retried.
                    viewModel.busyEvent.value = null
                    if (success) {
                        viewModel.importPassword.value = ""
                        viewModel.selectedUri.value = null
                    }
                    viewModel.messageEvent.value = if (success) "Backup imported successfully" else "Backup import failed"
                }
            }
            1 -> {
                val new = viewModel.newPassword.value
                val confirm = viewModel.confirmPassword.value
                // For example, a five-character password is rejected before the confirmation is
                // compared.
                if (new.length < 6) {
                    viewModel.messageEvent.value = "Password must be at least 6 characters"
                    return
                }
                if (new != confirm) {
                    viewModel.messageEvent.value = "Passwords do not match"
                    return
                }
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    SetPasswordCoroutine(viewModel, new)
                }
            }
            0 -> {
                val old = viewModel.oldPassword.value
                val new = viewModel.newPassword.value
                val confirm = viewModel.confirmPassword.value
                // Both the old and the new password must have at least six characters, and the
                // confirmation is compared only with the new one.
                if (old.length < 6 || new.length < 6) {
                    viewModel.messageEvent.value = "Password must be at least 6 characters"
                    return
                }
                if (new != confirm) {
                    viewModel.messageEvent.value = "New passwords do not match"
                    return
                }
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    ChangePasswordCoroutine(viewModel, old, new)
                }
            }
            else -> viewModel.resetImportState()
        }
    }
}
