package app.reader

import app.library.Document
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReaderViewModel.cacheViewerFile(document: Ref.ObjectRef<Document>): File? {
    // The reference is read once, so the name is that of the document exported.
    val current = document.element
    val bytes = withContext(Dispatchers.IO) { repository.exportDocumentFile(current.id) }
    // Nothing is written to the cache when the export yields no bytes.
    bytes ?: return null
    val cacheFile = File(context.cacheDir, "viewer_${current.id}_${current.fileName}")
    // Any old copy is removed first so writeBytes starts from an empty file.
    if (cacheFile.exists()) cacheFile.delete()
    cacheFile.deleteOnExit()
    cacheFile.writeBytes(bytes)
    return cacheFile
}
