package unlock

import app.navigation.graph.DocumentActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decides what to show / do after a password check.
 *
 * verified == null  → verification failed; only the unlocking state is reset.
 * verified == false → wrong password.
 * verified == true  → password correct; open the database via KeyProvider.
 */
class ApplyUnlockResult(
    private val verified: Boolean?,
    private val viewModel: UnlockViewModel,
    private val onUnlocked: DocumentActions,
) {
    /**
     * Every branch clears the unlocking flag, so the form becomes usable again whatever the
     * outcome.
     */
    suspend fun run() {
        when {
            // Then the password is correct and we can open the database
            verified == true -> {
                val key = viewModel.application.passwordManager().keyProvider.key

                // A missing key counts as a failed open, so the user sees an error rather than
                // being unlocked without a database.
                val opened = key?.let {
                    withContext(Dispatchers.IO) {
                        viewModel.application.vaultRepository.open(it)
                    }
                } ?: false

                // onUnlocked is called only after the database has actually opened.
                if (!opened) viewModel.showError("Failed to open database")
                else onUnlocked()
                viewModel.unlocking.value = false
            }

            // Then the password is incorrect
            verified == false -> {
                viewModel.showError("Wrong password")
                viewModel.unlocking.value = false
            }

            else -> {
                // The null case means verification threw. The error was already reported in
                // VerifyPasswordTask, so this branch only resets the flag.
                viewModel.unlocking.value = false
            }
        }
    }
}
