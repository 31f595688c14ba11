package app.reader

import app.library.Document
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReaderHost.cacheViewerFile(document: Ref.ObjectRef<Document>): File? {
    val bytes = withContext(Dispatchers.IO) { repository.exportDocumentFile(document.element.id) }
    // Nothing is written to the cache when the export yields no bytes.
    bytes ?: return null
    val current = document.element
    // The reference is read again here, so the name uses the document current after the export,
    // not the one exported.
    val cacheFile = File(context.cacheDir, "viewer_${current.id}_${current.fileName}")
    // Any old copy is removed first so writeBytes starts from an empty file.
    if (cacheFile.exists()) cacheFile.delete()
    cacheFile.deleteOnExit()
    cacheFile.writeBytes(bytes)
    return cacheFile
}
