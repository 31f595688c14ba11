/*
 * Handles the Settings screen's vault work. BackupWrite packs the key, database and files
 * directories into one password-encrypted archive through the native exportVaultDir, then writes
 * it to a URI the user picked. ImportBackup reads such an archive back and passes it to the
 * store's mergeBackup. Both report BackupProgress at 0, 0.5 and 1 through the progress callback,
 * and both turn any exception into a logged false. The two password helpers act directly on the
 * SecurityViewModel's vaultSession.
 */
package app.backup.ui

import android.net.Uri
import app.backup.BackupConfig
import app.backup.BackupProgress
import app.crash.AppLog
import com.librecrate.app.LibreCrateApplication
import uniffi.vault_native.exportVaultDir

/** Writes an encrypted backup of the vault (keys, database, document files) to [uri]; false on failure. */
fun BackupWrite(config: BackupConfig, progress: (Any?) -> Unit, uri: Uri, password: String): Boolean = try {
    // The cast throws ClassCastException if the context is not a LibreCrateApplication, and the
    // catch below turns that into false.
    val app = config.context as LibreCrateApplication
    progress(BackupProgress("Creating backup", 0f))
    // The whole archive is built in memory before the output stream is opened, so a failure here
    // leaves the target URI untouched.
    val archive = exportVaultDir(
        app.passwordManager().dir.absolutePath,
        app.getDatabasePath("librecrate.db").parentFile!!.absolutePath,
        app.filesDir.absolutePath,
        password,
    )
    progress(BackupProgress("Writing backup", 0.5f))
    // use closes the stream even if write throws. A null stream from the resolver fails the !! and
    // lands in the catch.
    app.contentResolver.openOutputStream(uri)!!.use { it.write(archive) }
    progress(BackupProgress("Backup written", 1f))
    true
} catch (e: Exception) {
    AppLog.error(config.context, "BackupWrite", "Backup export failed", e)
    false
}

/** Reads the backup at [uri] and merges its documents into the open vault; false on failure. */
suspend fun ImportBackup(config: BackupConfig, progress: (Any?) -> Unit, uri: Uri, password: String): Boolean = try {
    progress(BackupProgress("Reading backup", 0f))
    val bytes = config.context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    progress(BackupProgress("Merging documents", 0.5f))
    // A null store gives null stats, so no final progress is sent and the function returns false
    // without logging anything.
    val stats = config.store?.mergeBackup(bytes, password)
    if (stats != null) {
        progress(BackupProgress("Backup merged", 1f,
            "${stats.documentsAdded} added, ${stats.documentsUpdated} updated, " +
                "${stats.documentsConflicted} conflicts, ${stats.documentsSkipped} skipped"))
    }
    stats != null
} catch (e: Exception) {
    AppLog.error(config.context, "ImportBackup", "Backup import failed", e)
    false
}

/** Changes the vault password after checking the current one. */
fun ChangePasswordCoroutine(viewModel: SecurityViewModel, old: String, new: String) {
    if (viewModel.vaultSession.changePassword(old, new)) {
        viewModel.clearPasswordFields()
        viewModel.messageEvent.value = "Password changed"
    } else {
        viewModel.messageEvent.value = "Current password is incorrect"
    }
}

/** Sets the vault password where none is set yet. */
fun SetPasswordCoroutine(viewModel: SecurityViewModel, new: String) {
    viewModel.vaultSession.keyProvider.setPassword(new)
    viewModel.clearPasswordFields()
}
