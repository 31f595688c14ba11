/*
 * Shows the exception's message behind a fixed prefix; a null message appears as the text null.
 */
package unlock

/** Shows why a password check failed with an error, rather than a wrong password. */
class VerifyErrorAction(
    private val viewModel: UnlockViewModel,
    private val error: Exception,
) {
    fun run() {
        viewModel.showError("Failed to verify password: ${error.message}")
    }
}
