/*
 * Exports a document's bytes on the IO dispatcher and writes them to a cache file keyed by
 * document id and file name, returning null when no bytes come back.
 */
package app.reader

import app.library.Document
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReaderViewModel.cacheViewerFile(document: Document): File? {
    val bytes = withContext(Dispatchers.IO) { repository.exportDocumentFile(document.id) }
    bytes ?: return null
    val cacheFile = File(context.cacheDir, "viewer_${document.id}_${document.fileName}")
    if (cacheFile.exists()) cacheFile.delete()
    cacheFile.deleteOnExit()
    cacheFile.writeBytes(bytes)
    return cacheFile
}
