/*
 * Imports a file from a content Uri into the vault and reports the outcome through a small sealed
 * result type. run resolves the MIME type and reads the whole file into memory. It hashes the
 * bytes to spot duplicates, hands them to the repository, then asks for a thumbnail.
 */
package app.store

import android.net.Uri
import android.webkit.MimeTypeMap
import app.library.DocumentType
import java.security.MessageDigest
import storage.DocumentStore

sealed interface ImportResult
class ImportSuccess(val id: String) : ImportResult
class ImportDuplicate(val existingId: String) : ImportResult

/**
 * Stores one file in the vault, encrypted, under [fileName] less its extension as the title. The
 * core records its size, hash, page count and text. Returns null when the file cannot be read, its
 * type is not one the library supports, or the vault refuses it; ImportDuplicate when a document
 * with the same content (SHA-256, as the core hashes it) is already there.
 */
class AddDocumentTask(private val store: DocumentStore, private val uri: Uri, private val fileName: String) {
    suspend fun run(): ImportResult? {
        val resolver = store.app.contentResolver
        // Example: "Scan.PDF" gives "pdf"; a name without a dot gives an empty extension.
        val extension = fileName.substringAfterLast('.', "").lowercase()
        // The resolver's type wins, and the extension is only a fallback.
        val mimeType = resolver.getType(uri) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return null
        if (DocumentType.fromMimeType(mimeType) == DocumentType.UNKNOWN) return null
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        // Lower-case hex, two digits per byte; for example, the byte 0x0a becomes "0a".
        val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        // With no database, the duplicate check is skipped.
        store.repository.db?.findDocumentByHash(hash)?.let { return ImportDuplicate(it.id) }
        // Only notes carry their text; the core extracts a PDF's text itself.
        val text = if (DocumentType.fromMimeType(mimeType) == DocumentType.NOTE) bytes.decodeToString() else null
        // Example: "Trip.notes.md" gives "Trip.notes"; ".md" leaves a blank title, so the full
        // name is used.
        val title = fileName.substringBeforeLast('.').ifBlank { fileName }
        val id = store.repository.importDocumentAction("", title, bytes, mimeType, "", "", text) ?: return null
        // The core draws a PDF's first page or scales an image; a failed thumbnail leaves the import standing.
        runCatching { store.repository.db?.generateThumbnailForDocument(store.app.filesDir.absolutePath, id) }
        return ImportSuccess(id)
    }
}
