/*
 * Saves a document's title, favorite flag, content hash and current page through the repository,
 * then records its id as the last document in the session preferences.
 */
package app.reader

import android.content.Context
import app.library.Document
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The document is read from the shared reference again at every step.
suspend fun ReaderViewModel.saveLastDocumentId(document: Ref.ObjectRef<Document>) {
    repository.updateDocument(id = document.element.id, title = document.element.title, isFavorite = document.element.isFavorite)
    // A null content hash is stored as an empty string.
    withContext(Dispatchers.IO) { repository.updateDocumentContent(document.element.id, document.element.contentHash ?: "") }
    withContext(Dispatchers.IO) { repository.updateDocumentPage(document.element.id, document.element.currentPage) }
    val docId = document.element.id
    context.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("last_document_id", docId).apply()
}
