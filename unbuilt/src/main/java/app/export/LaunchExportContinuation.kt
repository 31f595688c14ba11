/*
 * Re-filters the documents each time either the document flow or the query flow emits, and stores
 * the result in filteredDocuments.
 */
package app.export

import kotlinx.coroutines.flow.combine

suspend fun observeFilteredDocuments(viewModel: ExportViewModel) {
    combine(viewModel._documents, viewModel.searchQuery) { docs, query -> filterDocuments(docs, query) }
        .collect { filtered -> viewModel.filteredDocuments.value = filtered }
}
