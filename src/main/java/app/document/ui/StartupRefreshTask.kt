/*
 * The loading flag is cleared only after initialize returns; if initialize throws, the flag is
 * left as it was.
 */
package app.document.ui

/** Reloads the vault's documents, then ends the loading state. */
class StartupRefreshTask(private val viewModel: LibraryViewModel) {
    suspend fun run() {
        viewModel.repository.initialize()
        viewModel._isLoading.value = false
    }
}
