package screens

import androidx.compose.runtime.Composable

object UtilityScreens {
    @Composable
    fun ExportScreen(onBack: () -> Any?, viewModel: Any?) {
    }

    @Composable
    fun AboutScreen(onBack: () -> Any?, modifier: Any?) {
    }
}
