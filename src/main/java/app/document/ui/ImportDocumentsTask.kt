/*
 * Imports each picked URI in turn, counting successes, duplicates and failures, then reloads the
 * vault repository's list and posts one summary string to the view model's importMessage. For each
 * URI, the display name is resolved first and then passed with the URI to AddDocumentTask, both on
 * the IO dispatcher.
 */
package app.document.ui

import android.net.Uri
import app.crash.AppLog
import app.store.AddDocumentTask
import app.store.ImportDuplicate
import app.store.ImportSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportDocumentsTask(
    private val uris: List<Uri>,
    private val viewModel: LibraryViewModel,
) {
    suspend fun run() {
        var imported = 0
        var duplicates = 0
        var failed = 0
        for (uri in uris) {
            // A failing document is logged and counted; the remaining ones are still imported. A
            // cancelled import stops here.
            try {
                val fileName = withContext(Dispatchers.IO) { DisplayNameTask(viewModel, uri).run() }
                val repository = viewModel.app.documentStore
                val addResult = withContext(Dispatchers.IO) { AddDocumentTask(repository, uri, fileName).run() }
                // Any other result type is not counted, so it affects neither the totals nor the
                // message.
                when (addResult) {
                    is ImportSuccess -> imported++
                    is ImportDuplicate -> duplicates++
                    null -> failed++
                    else -> {}
                }
            } catch (e: CancellationException) {
                // Rethrown before the generic catch so that cancellation is not logged or counted
                // as a failure.
                throw e
            } catch (e: Exception) {
                AppLog.error(viewModel.app, "LibraryViewModel", "importDocuments failed", e)
                failed++
            }
        }
        // The list is read again once, so the new documents carry their thumbnails' paths.
        viewModel.repository.initialize()
        // The duplicate message is chosen only when nothing was imported or failed. For example, 2
        // imported and 1 failed gives "Imported 2 documents, 1 failed", and an empty URI list
        // gives "Imported 0 documents".
        val message = if (duplicates > 0 && imported == 0 && failed == 0) {
            "Duplicate not imported again"
        } else if (failed == 0) {
            "Imported $imported document${if (imported != 1) "s" else ""}"
        } else if (imported == 0) {
            "Import failed"
        } else {
            "Imported $imported document${if (imported != 1) "s" else ""}, $failed failed"
        }
        viewModel.importMessage.value = message
    }
}
