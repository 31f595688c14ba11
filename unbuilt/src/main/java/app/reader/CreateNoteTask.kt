package app.reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The note starts with empty bytes and empty content type, filename and uri.
 */
suspend fun ReaderHost.createNoteTask(docId: String): Any? = withContext(Dispatchers.IO) { repository.importDocumentAction(title = "New Note", bytes = "".toByteArray(), mimeType = "text/markdown", contentType = "", filename = "", docId = docId, uri = "") }
