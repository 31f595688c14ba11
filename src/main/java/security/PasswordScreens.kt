package security

import androidx.compose.runtime.Composable

object PasswordScreens {
    @Composable
    fun PasswordUnlockScreen(onUnlocked: () -> Any?, viewModel: Any?) {
    }

    @Composable
    fun PasswordChangeScreen(onBack: () -> Any?, viewModel: Any?) {
    }
}
