/*
 * Two standalone Compose screens. The export screen wires an export view model's flows into the
 * export list, opens the system file creator for a zip and reports results in a snackbar. The
 * about screen reads the app label and version name from the package manager.
 */
package screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.export.BackupNameLambda
import app.export.ExportListContent
import app.export.ExportViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

object UtilityScreens {
    /** The export screen: ExportListContent in a Scaffold with a back button and a snackbar for the result. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ExportScreen(onBack: () -> Any?, viewModel: ExportViewModel?) {
        // A view model passed in is used as is; otherwise one is obtained from the current
        // ViewModelStoreOwner.
        val vm = viewModel ?: viewModel<ExportViewModel>()
        val snackbarHostState = remember { SnackbarHostState() }
        val message = vm.message.collectAsState().value
        // Restarts whenever the message changes. showSnackbar suspends until the snackbar is
        // dismissed, and only then is the message cleared, so the same text can be shown again
        // later. Clearing it reruns the effect with null, which does nothing.
        LaunchedEffect(message) {
            if (message != null) {
                snackbarHostState.showSnackbar(message)
                vm.message.value = null
            }
        }
        // Hands the chosen URI to export; cancelling the picker gives null, and nothing happens.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
            if (uri != null) vm.export(uri)
        }
        // The export list receives each flow as Compose state, so it redraws when the document
        // list, the selection, the busy flag or the progress text change.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Export Documents") },
                    navigationIcon = { IconButton({ onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            content = ExportListContent(
                vm.documents.collectAsState(), vm.selectedIds.collectAsState(), vm, vm.isExporting.collectAsState(),
                vm.progressText.collectAsState(), { BackupNameLambda(launcher, 0)() },
            ),
        )
    }

    /** The app's name and version (no route leads here). */
    @Composable
    fun AboutScreen(onBack: () -> Any?, modifier: Any?) {
        val context = LocalContext.current
        // Flags 0 asks for no extra package details, since only versionName is read.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        Column(Modifier.padding(16.dp)) {
            Text(context.applicationInfo.loadLabel(context.packageManager).toString(), style = MaterialTheme.typography.headlineSmall)
            Text("Version ${info.versionName}", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
