/*
 * Holds the vault's native database handle and a cached document list, and exposes suspend
 * operations. Each operation either hands off to a small action class or calls the handle directly
 * on the IO dispatcher. The handle stays null until open succeeds, and most operations then answer
 * null, false or an empty list. Updates and backup merges call initialize afterwards so that the
 * documents flow matches the database.
 */
package app.vault

import app.crash.AppLog
import app.library.Document
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import uniffi.vault_native.DbHandle
import uniffi.vault_native.MergeStats
import uniffi.vault_native.MultiMatchResult
import uniffi.vault_native.Exception as UniffiException

class VaultRepository(val app: LibreCrateApplication) {
    /**
     * Assigned by OpenDatabase and read by the action classes, which is why it is public and
     * mutable.
     */
    var db: DbHandle? = null

    /**
     * Within this class only initialize writes it, and it replaces the whole list at once.
     */
    private val _documents = MutableStateFlow<List<Document>>(emptyList())
    val documents: StateFlow<List<Document>> = _documents.asStateFlow()

    // Reloads the cached flows from the database.
    suspend fun initialize() {
        _documents.value = loadAllDocuments()
    }

    /**
     * Maps each native record to a Document. With no handle it returns an empty list, so calling
     * initialize before open leaves the cache empty.
     */
    suspend fun loadAllDocuments(): List<Document> = withContext(Dispatchers.IO) {
        db?.listDocuments()?.map { it.toDocument() } ?: emptyList()
    }

    /** Opens the vault's database with the master key. */
    suspend fun open(key: ByteArray): Boolean = OpenDatabase(this, key)()

    /**
     * Unlike most calls here, a native exception is not caught and reaches the caller.
     */
    suspend fun getDocument(documentId: String): Document? = withContext(Dispatchers.IO) {
        db?.getDocument(documentId)?.toDocument()
    }

    suspend fun updateDocument(id: String, title: String, isFavorite: Boolean) = UpdateDocument(this, id, title, isFavorite)()

    suspend fun deleteDocumentFull(id: String) = withContext(Dispatchers.IO) { DeleteDocumentFullAction(this@VaultRepository, id)() }

    suspend fun exportDocumentFile(id: String) = withContext(Dispatchers.IO) { ExportDocumentFileAction(this@VaultRepository, id)() }

    suspend fun importDocumentAction(id: String, title: String, bytes: ByteArray, mimeType: String, author: String, description: String, textContent: String?) =
        withContext(Dispatchers.IO) { ImportDocumentAction(this@VaultRepository, id, title, bytes, mimeType, author, description, textContent)() }

    suspend fun loadThumbnail(id: String) = LoadThumbnail(this, id)()

    suspend fun storeThumbnail(id: String, bytes: ByteArray) = StoreThumbnail(this, id, bytes)()

    /**
     * Null means either that no database is open or that a native failure was logged; callers
     * cannot tell which.
     */
    suspend fun mergeBackup(bytes: ByteArray, password: String): MergeStats? = MergeBackup(this, bytes, password)()

    /**
     * Passes the query unchanged to the native search. With no handle there are no results, and
     * native errors propagate.
     */
    suspend fun search(query: String): List<MultiMatchResult> = withContext(Dispatchers.IO) {
        db?.searchDocumentsWithAllMatches(query) ?: emptyList()
    }

    // A missing handle and a failed write both give false.
    suspend fun setCurrentPage(id: String, page: Int): Boolean = withContext(Dispatchers.IO) {
        try {
            db?.setCurrentPage(id, page) ?: false
        } catch (e: UniffiException) {
            AppLog.error(app, "VaultRepository", "setCurrentPage failed", e)
            false
        }
    }

    /**
     * positionJson is stored exactly as given, with no parsing here. Like setCurrentPage, it does
     * not refresh the documents flow.
     */
    suspend fun setReadingPosition(id: String, positionJson: String): Boolean = withContext(Dispatchers.IO) {
        try {
            db?.setReadingPosition(id, positionJson) ?: false
        } catch (e: UniffiException) {
            AppLog.error(app, "VaultRepository", "setReadingPosition failed", e)
            false
        }
    }
}
