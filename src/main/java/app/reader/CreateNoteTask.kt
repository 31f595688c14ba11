package app.reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The note starts with empty bytes and empty author, description and text.
 */
suspend fun ReaderViewModel.createNoteTask(docId: String): Any? = withContext(Dispatchers.IO) { repository.importDocumentAction(docId, "New Note", "".toByteArray(), "text/markdown", "", "", "") }
