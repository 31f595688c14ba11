/*
 * Chooses between the two outcomes of setting a password: it invokes onUnlocked on success, or
 * passes a fixed failure message to onError.
 */
package unlock

import app.navigation.graph.DocumentActions

/**
 * Runs on the main thread after a password was set.
 *
 * success == true  → calls onUnlocked.
 * success == false → reports that the password could not be set.
 */
class SetPasswordResultAction(
    private val success: Boolean,
    private val onUnlocked: DocumentActions,
    private val onError: (String) -> Unit,
) {
    /**
     * This runs once per attempt. Failure only passes the message on and does not change any other
     * state.
     */
    fun run() {
        if (success) onUnlocked() else onError("Failed to set password")
    }
}
