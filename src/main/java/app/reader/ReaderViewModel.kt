/*
 * Holds the reader route's state in Compose state objects and runs vault work in viewModelScope.
 * load fills the document, file and error states. The other actions read the loaded document and
 * hand it to coroutine helpers, and each returns at once when nothing is loaded.
 */
package app.reader

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.crash.AppLog
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.launch
import java.io.File

/** The viewer route's state: the document, its decrypted cache file, loading and error. */
class ReaderViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read from the application on each access, not cached.
     */
    val repository: VaultRepository get() = getApplication<LibreCrateApplication>().vaultRepository
    val context: Context get() = getApplication()

    val state = mutableStateOf<Document?>(null)
    /**
     * document and currentDocument both return state itself, so a write to any of the three is
     * seen through all of them.
     */
    val document get() = state
    val currentDocument get() = state

    val file = mutableStateOf<File?>(null)
    val isLoading = mutableStateOf(true)
    val errorMessage = mutableStateOf<String?>(null)

    /** Loads the document (a new note is created first), then decrypts it to the viewer's cache file. */
    fun load(documentId: String, isNewNote: Boolean) {
        viewModelScope.launch {
            // The loading flag is cleared after both success and failure, since the catch does not
            // rethrow; a missing document sets only the error.
            isLoading.value = true
            try {
                if (isNewNote) createNoteTask(documentId)
                val document = fetchDocument(documentId)
                if (document == null) {
                    errorMessage.value = "Document not found"
                } else {
                    // The state is set before the file, and the viewer needs both before it shows
                    // anything.
                    state.value = document
                    file.value = cacheViewerFile(document)
                }
            } catch (e: Exception) {
                AppLog.error(context, "ReaderViewModel", "Failed to load document", e)
                errorMessage.value = e.message ?: e.toString()
            }
            isLoading.value = false
        }
    }

    /** Reads the document again from the vault (after a note is saved). */
    fun refresh() {
        val id = state.value?.id ?: return
        // A null result leaves the old state in place.
        viewModelScope.launch { fetchDocument(id)?.let { state.value = it } }
    }

    fun saveReadingPosition(page: Int) {
        val document = state.value ?: return
        viewModelScope.launch { bookProgressCoroutine(this@ReaderViewModel, document, page) }
    }

    fun toggleFavorite() {
        val document = state.value ?: return
        viewModelScope.launch { bookFlagToggleCoroutine(this@ReaderViewModel, document) }
    }

    fun rename(title: String) {
        val document = state.value ?: return
        viewModelScope.launch { bookUpdateCoroutine(this@ReaderViewModel, document, title) }
    }

    /** Deletes the document from the vault, then calls [onDeleted]. */
    fun delete(onDeleted: () -> Unit) {
        val document = state.value ?: return
        // onDeleted runs in this coroutine after deleteDocument returns, so it is skipped if the
        // deletion throws.
        viewModelScope.launch {
            deleteDocument(document)
            onDeleted()
        }
    }
}

/** Stores the page being read (BookProgressCoroutine). */
suspend fun progressUpdate(repository: VaultRepository, id: String, page: Int) = repository.setCurrentPage(id, page)
