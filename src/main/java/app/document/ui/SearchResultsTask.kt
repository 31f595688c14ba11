/*
 * Runs one full-text search for a query and emits a single list of SearchResultItem, merging each
 * match with its document's metadata.
 */
package app.document.ui

import app.library.SearchResultItem
import app.library.SearchResultMatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SearchResultsTask(
    private val viewModel: LibraryViewModel,
    private val query: String,
) {
    suspend fun run(collector: FlowCollector<List<SearchResultItem>>) {
        // Takes only the current snapshot, so a later change to the list does not rerun this
        // search.
        val documents = viewModel.repository.documents.first()
        val documentById = documents.associateBy { it.id }
        val matches = withContext(Dispatchers.IO) { viewModel.repository.search(query) }
        val items = matches.map { match ->
            val document = documentById[match.id]
            SearchResultItem(
                id = match.id,
                title = match.title,
                mimeType = document?.mimeType ?: "",
                pageCount = document?.pageCount ?: 0,
                author = document?.author ?: "",
                thumbnailPath = document?.thumbnailPath,
                matches = ArrayList<SearchResultMatch>().apply {
                    // The first snippet always gets page 0, while the additional matches keep
                    // their own page numbers.
                    add(SearchResultMatch(snippet = match.firstSnippet, pageNumber = 0))
                    addAll(match.additionalMatches.map { SearchResultMatch(it.snippet, it.pageNumber) })
                },
            )
        }
        collector.emit(items)
    }
}
