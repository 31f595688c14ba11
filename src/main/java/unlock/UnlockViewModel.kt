/*
 * Holds the unlock form's state as Compose mutable state and starts password checking. unlock
 * rejects passwords shorter than six characters through showError; otherwise it sets unlocking to
 * true and launches VerifyPasswordTask in viewModelScope on the Default dispatcher. That task, and
 * the ApplyUnlockResult it creates, later set error and reset unlocking on the main dispatcher.
 * Because the coroutine is tied to viewModelScope, it is cancelled when the view model is cleared.
 */
package unlock

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.librecrate.app.LibreCrateApplication
import app.navigation.graph.DocumentActions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the UI state of the unlock form and starts the password verification.
 */
class UnlockViewModel(
    application: Application
) : AndroidViewModel(application) {
    internal val dispatcher: CoroutineDispatcher = Dispatchers.Default
    /**
     * Throws ClassCastException if the app's Application class is not a LibreCrateApplication.
     */
    internal val application: LibreCrateApplication = application as LibreCrateApplication
    internal val vault = this.application.passwordManager()

    val password = mutableStateOf("")
    val error = mutableStateOf<String?>(null)
    val unlocking = mutableStateOf(false)

    fun showError(
        message: String
    ) {
        error.value = message
    }

    fun unlock(
        onUnlocked: DocumentActions
    ) {
        when {
            password.value.length < 6 -> showError("Password must be at least 6 characters")
            else -> {
                unlocking.value = true
                viewModelScope.launch(
                    dispatcher
                ) {
                    VerifyPasswordTask(
                        this@UnlockViewModel,
                        onUnlocked
                    ).run()
                }
            }
        }
    }
}
