/*
 * Implements the editor's Save button as a function object. It restarts the note save in the given
 * scope and shares one job holder with the delayed autosave.
 */
package app.reader

import androidx.compose.runtime.MutableState
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SaveNoteAction(
    val scope: CoroutineScope,
    val jobHolder: MutableState<Job?>,
    val application: LibreCrateApplication,
    val repository: VaultRepository,
    val note: Document,
    val onSaved: () -> Unit,
    val text: MutableState<String>
) : () -> Unit {

    /**
     * Example: a pending autosave in the holder is cancelled and replaced by this save, so the
     * note is written once, right away.
     */
    override fun invoke() {
        val job = jobHolder.value
        // Cancelling first stops an earlier save from finishing later and calling onSaved again.
        job?.cancel()
        // The new save reads text when it starts, not when this is called; it is kept so the next
        // save can cancel it.
        jobHolder.value = scope.launch {
            saveNote(application, repository, note, onSaved, text)
        }
    }
}
