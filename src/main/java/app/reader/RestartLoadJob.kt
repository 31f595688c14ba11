package app.reader

import androidx.compose.runtime.MutableState
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RestartLoadJob(
    val scope: CoroutineScope,
    val jobHolder: MutableState<Job?>,
    val application: LibreCrateApplication,
    val repository: VaultRepository,
    val settings: Document,
    val onDone: () -> Unit,
    val query: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        val job = jobHolder.value
        // Cancelling first stops an earlier load from finishing later and calling onDone again.
        job?.cancel()
        // The new load reads query when it starts, not when this is called; it is kept so the next
        // restart can cancel it.
        jobHolder.value = scope.launch {
            loadAndInvokeTask(application, repository, settings, onDone, query)
        }
    }
}
