/*
 * Lays out the security settings screen as a scrolling column of titled cards for the vault
 * password, backup, an optional backup-progress card, document export and privacy, followed by a
 * privacy notice. The class holds only the states, launcher, callback and view model that its
 * caller passes in, and forwards them to the card contents. It keeps no state of its own. Reading
 * backupStatusState.value during composition makes the screen recompose whenever the backup
 * progress changes.
 */
package app.backup.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.BackupProgress

class SecurityScreenContent(
    private val isBackupEnabled: Boolean,
    private val context: Context,
    private val viewModel: SecurityViewModel,
    private val oldPasswordState: State<String>,
    private val newPasswordState: State<String>,
    private val confirmPasswordState: State<String>,
    private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val backupStatusState: State<BackupProgress?>,
    private val onExportDocuments: () -> Unit,
    private val screenshotsEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The incoming padding is applied outside the scroll so the content stays clear of the
        // surrounding bars, while the 16dp padding sits inside the scroll and moves with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            SectionHeader("Security")
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
            ) { VaultScreenContent(viewModel, oldPasswordState, newPasswordState, confirmPasswordState) }
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader("Backup")
            // isBackupEnabled is passed to the backup card and also guards the progress card
            // below.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
            ) { BackupContent(viewModel, exportLauncher, isBackupEnabled) }
            // The progress card appears only when backup is enabled and a BackupProgress value is
            // present, so a null value hides it.
            if (isBackupEnabled) {
                val progress = backupStatusState.value
                if (progress != null) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // This card uses the primary container colour, which sets it apart from the
                    // other sections, all of which use a translucent surface variant.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)),
                    ) { BackupStatusContent(progress) }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader("Export Documents")
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
            ) { ExportDocumentsCard(onExportDocuments) }
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader("Privacy")
            // screenshotsEnabled is passed as a MutableState so the privacy card can change it
            // directly.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)),
            ) { PrivacyText(screenshotsEnabled, context) }
            Spacer(modifier = Modifier.height(24.dp))
            // The notice sits outside any card, below the last spacer.
            PrivacyNotice(context)
        }
    }
}
