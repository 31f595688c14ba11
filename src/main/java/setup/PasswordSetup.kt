package setup

import androidx.compose.runtime.Composable

object PasswordSetup {
    @Composable
    fun PasswordSetupScreen(onDone: () -> Any?) {
    }
}
