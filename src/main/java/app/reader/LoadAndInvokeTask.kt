package app.reader

import androidx.compose.runtime.MutableState
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAndInvokeTask(application: LibreCrateApplication, repository: VaultRepository, settings: Document, onDone: () -> Unit, query: MutableState<String>) {
    // Read before switching to IO, so later edits are not seen.
    val content: String = query.value
    withContext(Dispatchers.IO) {
        encodeTextRequest(repository, settings, content)
    }
    // Runs only after encoding returns. It is skipped if encoding throws or the coroutine is
    // cancelled.
    onDone.invoke()
}
