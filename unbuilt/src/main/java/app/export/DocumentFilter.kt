/*
 * Keeps documents whose title, file name, author or description contains the query, ignoring case.
 */
package app.export

import app.library.Document

fun filterDocuments(documents: List<Document>, query: String): List<Document> {
    // A blank query, including one of only spaces, returns the input list unfiltered.
    if (query.isBlank()) return documents
    return documents.filter { doc ->
        doc.title.lowercase().contains(query.lowercase()) ||
            doc.fileName.lowercase().contains(query.lowercase()) ||
            doc.author.lowercase().contains(query.lowercase()) ||
            doc.description.lowercase().contains(query.lowercase())
    }
}
