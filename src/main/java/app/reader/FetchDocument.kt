/*
 * Looks up a document by id through the view model's repository; the result may be null.
 */
package app.reader

import app.library.Document

suspend fun ReaderViewModel.fetchDocument(documentId: String): Document? = repository.getDocument(documentId)
