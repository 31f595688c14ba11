package app.reader

import androidx.compose.runtime.MutableState
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedLoadTask(application: LibreCrateApplication, repository: VaultRepository, settings: Document, query: MutableState<String>) {
    // Waits one second before reading query, so the latest text is used.
    delay(1000)
    // Read on the caller's context before switching to IO.
    val content: String = query.value
    withContext(Dispatchers.IO) {
        encodeTextRequest(repository, settings, content)
    }
}
