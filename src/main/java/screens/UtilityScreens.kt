package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

object UtilityScreens {
    @Composable
    fun ExportScreen(onBack: () -> Any?, viewModel: Any?) {
    }

    /** The app's name and version (no route leads here). */
    @Composable
    fun AboutScreen(onBack: () -> Any?, modifier: Any?) {
        val context = LocalContext.current
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        Column(Modifier.padding(16.dp)) {
            Text(context.applicationInfo.loadLabel(context.packageManager).toString(), style = MaterialTheme.typography.headlineSmall)
            Text("Version ${info.versionName}", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
