package settings

import androidx.compose.runtime.Composable

object SettingsScreens {
    @Composable
    fun SettingsScreen(onBack: () -> Any?, onExport: () -> Any?, viewModel: Any?) {
    }
}
