/*
 * Runs verifyPassword in the caller's context, which UnlockViewModel.unlock sets to Default, then
 * passes the outcome to ApplyUnlockResult on Main. If verifyPassword throws, the error is logged
 * and VerifyErrorAction runs on Main. The result then becomes null, so ApplyUnlockResult only
 * resets unlocking.
 */
package unlock

import app.navigation.graph.DocumentActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.crash.AppLog

class VerifyPasswordTask(
    private val viewModel: UnlockViewModel,
    private val onUnlocked: DocumentActions,
) {
    suspend fun run() {
        val verified = try {
            viewModel.vault.verifyPassword(viewModel.password.value)
        } catch (e: Exception) {
            AppLog.error(viewModel.application, "UnlockViewModel", "verifyPassword failed", e)
            withContext(Dispatchers.Main) {
                VerifyErrorAction(viewModel, e).run()
            }
            null
        }

        withContext(Dispatchers.Main) {
            ApplyUnlockResult(
                verified,
                viewModel,
                onUnlocked
            ).run()
        }
    }
}
