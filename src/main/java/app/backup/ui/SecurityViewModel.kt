/*
 * Holds the security screen's state as StateFlows that the screen observes and that
 * SecurityActions and the backup coroutines write, plus two helpers that empty groups of fields.
 */
package app.backup.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.backup.BackupProgress
import app.media.VaultSession
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SecurityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException if the application is of any other type.
     */
    val app: LibreCrateApplication = application as LibreCrateApplication
    /**
     * The session is fetched once, when the view model is created.
     */
    val vaultSession: VaultSession = app.passwordManager()
    val oldPassword = MutableStateFlow("")
    val newPassword = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")
    val exportPassword = MutableStateFlow("")
    val importPassword = MutableStateFlow("")
    val isExporting = MutableStateFlow(false)
    val isImporting = MutableStateFlow(false)
    val selectedUri = MutableStateFlow<Uri?>(null)
    /**
     * Writers set messageEvent and busyEvent, while readers get the read-only messageFlow and
     * busyFlow views of the same values. A null busy value means no progress is shown.
     */
    val messageEvent = MutableStateFlow<String?>(null)
    val messageFlow = messageEvent.asStateFlow()
    val busyEvent = MutableStateFlow<BackupProgress?>(null)
    val busyFlow = busyEvent.asStateFlow()

    fun clearPasswordFields() {
        oldPassword.value = ""
        newPassword.value = ""
        confirmPassword.value = ""
    }

    /**
     * Closes the import prompt and discards its password and chosen file.
     */
    fun resetImportState() {
        isImporting.value = false
        importPassword.value = ""
        selectedUri.value = null
    }
}
