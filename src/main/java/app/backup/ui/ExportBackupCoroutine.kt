package app.backup.ui

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun exportBackupCoroutine(viewModel: SecurityViewModel, uri: Uri, password: String) {
    val verified = withContext(Dispatchers.Default) {
        // A wrong password skips the write completely and is reported as an export failure.
        if (!viewModel.vaultSession.verifyPassword(password)) false
        else withContext(Dispatchers.IO) {
            val config = viewModel.app.backupConfig
            val progress = BackupViewActions(viewModel, 9)
            // The backup is written to the end even if the caller is cancelled.
            val success = withContext(NonCancellable + Dispatchers.IO) {
                BackupWrite(config, progress, uri, password)
            }
            success
        }
    }
    viewModel.busyEvent.value = null
    // The export password is kept after a failure so the user can try again.
    if (verified) viewModel.exportPassword.value = ""
    viewModel.messageEvent.value = if (verified) "Backup exported successfully" else "Backup export failed"
}
