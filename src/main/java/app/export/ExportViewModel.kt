/*
 * Holds the export screen's document list, selected ids and progress as state flows, and writes
 * the chosen documents into a zip. The list is loaded once, at construction, through
 * loadDocuments. toggleSelection replaces the selected set. export takes a snapshot of the chosen
 * documents, does its work on the IO dispatcher, and reports a count or a failure through message.
 */
package app.export

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.crash.AppLog
import app.library.Document
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The export screen's state: the vault's documents, the selection, and the zip export. */
class ExportViewModel(application: Application) : AndroidViewModel(application) {
    val vault: VaultRepository = (application as LibreCrateApplication).vaultRepository
    val _documents = MutableStateFlow<List<Document>>(emptyList())
    val documents: StateFlow<List<Document>> = _documents.asStateFlow()
    /**
     * Holds ids, not documents; an id that matches no loaded document is ignored by export.
     */
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())
    val isExporting = MutableStateFlow(false)
    /**
     * Written from the IO thread while an export runs, for example "Exporting 2 of 5: Report".
     */
    val progressText = MutableStateFlow("")
    /** The result to show in the snackbar; null once shown. */
    val message = MutableStateFlow<String?>(null)

    init {
        // Loads once for each view model; documents added to the vault later do not show here.
        viewModelScope.launch { loadDocuments(this@ExportViewModel) }
    }

    fun selectAll() {
        SelectionLambda(this, 0)()
    }

    fun clearSelection() {
        SelectionLambda(this, 1)()
    }

    // A new set is assigned, so the state sees a new value.
    fun toggleSelection(id: String) {
        val mutable = selectedIds.value.toMutableSet()
        if (mutable.contains(id)) mutable.remove(id) else mutable.add(id)
        selectedIds.value = mutable
    }

    /** Writes the selected documents, decrypted, into a zip at [uri], one entry per document under its file name. */
    fun export(uri: Uri) {
        // This snapshot is taken before the coroutine starts, so changing the selection during an
        // export does not affect it.
        val chosen = documents.value.filter { it.id in selectedIds.value }
        isExporting.value = true
        viewModelScope.launch {
            val count = withContext(Dispatchers.IO) {
                try {
                    var written = 0
                    // openOutputStream may return null; the !! then throws, and the catch below
                    // turns that into "Export failed".
                    getApplication<Application>().contentResolver.openOutputStream(uri)!!.use { out ->
                        ZipOutputStream(out).use { zip ->
                            val names = mutableSetOf<String>()
                            for (doc in chosen) {
                                progressText.value = "Exporting ${written + 1} of ${chosen.size}: ${doc.title}"
                                // A null from the vault skips the document without counting it, so
                                // the result can read "Exported 2 of 3 documents".
                                val bytes = vault.exportDocumentFile(doc.id) ?: continue
                                // Two documents may share a file name; a zip may not hold it twice.
                                zip.putNextEntry(ZipEntry(if (names.add(doc.fileName)) doc.fileName else "${doc.id}-${doc.fileName}"))
                                // Example: if the second document named a.pdf has the id x, it is
                                // stored as x-a.pdf.
                                zip.write(bytes)
                                zip.closeEntry()
                                written++
                            }
                        }
                    }
                    // The number of entries written, which becomes count.
                    written
                } catch (e: Exception) {
                    AppLog.error(getApplication(), "ExportViewModel", "export failed", e)
                    // A null count means failure; entries already written before the error are not
                    // reported.
                    null
                }
            }
            // Runs back in viewModelScope's context and is cleared on success and on failure
            // alike.
            isExporting.value = false
            message.value = if (count != null) "Exported $count of ${chosen.size} documents" else "Export failed"
        }
    }
}
