/*
 * Sets a new password through the application's key provider, opens the vault with the resulting
 * key on the IO dispatcher, and then reports the outcome through SetPasswordResultAction on the
 * main dispatcher. The vault is opened before anything is reported, so when a key exists,
 * onUnlocked runs only after the repository has opened.
 */
package unlock

import com.librecrate.app.LibreCrateApplication
import app.navigation.graph.DocumentActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPasswordTask(
    private val application: LibreCrateApplication,
    private val password: String,
    private val onUnlocked: DocumentActions,
    private val onError: (String) -> Unit,
) {
    /**
     * The database is opened only when the password was accepted and a key exists. In either case,
     * the result is then reported on the main thread.
     */
    suspend fun run() {
        val keyProvider = application.passwordManager().keyProvider
        val unlocked = keyProvider.setPassword(password)
        if (unlocked) {
            // Then open the database with the new key
            val key = keyProvider.key
            // A null key skips opening, yet a successful setPassword still leads to calling
            // onUnlocked.
            if (key != null) {
                // Opening the vault is done on the IO dispatcher so storage access stays off the
                // main thread.
                withContext(Dispatchers.IO) {
                    application.vaultRepository.open(key)
                }
            }
        }

        // Report the result on the main thread
        withContext(Dispatchers.Main) {
            // If opening the vault throws, this report is never reached, because the exception
            // leaves run first.
            SetPasswordResultAction(
                unlocked,
                onUnlocked,
                onError
            ).run()
        }
    }
}
