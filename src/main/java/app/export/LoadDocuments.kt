/*
 * Fills the export view model's document list once from the vault; ExportViewModel's init calls
 * this.
 */
package app.export

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDocuments(viewModel: ExportViewModel) {
    // Loading runs on the IO dispatcher; only the result is published back to the caller's
    // context.
    val documents = withContext(Dispatchers.IO) { viewModel.vault.loadAllDocuments() }
    // Replaces the whole list; the selected ids are left untouched.
    viewModel._documents.value = documents
}
