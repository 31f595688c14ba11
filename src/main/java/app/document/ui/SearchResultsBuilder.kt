/*
 * Filters the documents by type, sorts them, and turns each into a SearchResultItem with an empty
 * match list. One call to run builds the whole list from the values given to the constructor.
 */
package app.document.ui

import app.library.Document
import app.library.DocumentType
import app.library.SearchResultItem
import app.library.type
import java.util.ArrayList

/**
 * The library list: the documents of the selected type (all when none), in the sort order, as
 * results without matches. The query is not applied here: text search is the debounced list's.
 */
class SearchResultsBuilder(
    private val documents: List<Document>,
    private val query: String,
    private val order: SortOrder,
    private val type: DocumentType?,
    private val selecting: Boolean,
) {
    fun run(): List<SearchResultItem> {
        // A null type keeps every document; otherwise a document stays only when the type derived
        // from its MIME type equals it.
        val shown = documents.filter { type == null || it.type == type }
        val sorted = when (order) {
            // Newest lastOpenedAt comes first. The when is used as a value, so a new SortOrder
            // entry will not compile until it gets a branch here.
            SortOrder.RECENTLY_OPENED -> shown.sortedByDescending { it.lastOpenedAt }
        }
        return sorted.map { SearchResultItem(it.id, it.title, it.mimeType, it.pageCount, it.author, it.thumbnailPath, ArrayList()) }
    }
}
