/*
 * Maps one-argument callbacks onto SecurityViewModel state by caseIndex. Cases 0 to 6 store a
 * String in a password field. Case 7 checks exportPassword and starts exportBackupCoroutine in
 * viewModelScope for the given Uri. Case 8 records the Uri chosen for import and sets isImporting.
 * Case 9 and above publish a BackupProgress to busyEvent.
 */
package app.backup.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.backup.BackupProgress
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class BackupViewActions(
    val viewModel: SecurityViewModel,
    val caseIndex: Int
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    /**
     * Each cast throws if value has another type, and a null value throws for the String and
     * BackupProgress cases. The Uri cases accept null and change nothing. Cases 1 and 3 both write
     * confirmPassword, and 2 and 5 both write newPassword, so either index of a pair has the same
     * effect.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> viewModel.importPassword.value = value as String
            1 -> viewModel.confirmPassword.value = value as String
            2 -> viewModel.newPassword.value = value as String
            3 -> viewModel.confirmPassword.value = value as String
            4 -> viewModel.oldPassword.value = value as String
            5 -> viewModel.newPassword.value = value as String
            6 -> viewModel.exportPassword.value = value as String
            7 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val password = viewModel.exportPassword.value
                    if (password.isBlank()) {
                        viewModel.messageEvent.value = "Enter your vault password"
                    } else {
                        viewModel.isExporting.value = false
                        viewModel.viewModelScope.launch { exportBackupCoroutine(viewModel, uri, password) }
                    }
                }
            }

            8 -> {
                val uri = value as Uri?
                if (uri != null) {
                    viewModel.selectedUri.value = uri
                    viewModel.isImporting.value = true
                }
            }

            9 -> viewModel.busyEvent.value = value as BackupProgress
            else -> viewModel.busyEvent.value = value as BackupProgress
        }
    }
}
