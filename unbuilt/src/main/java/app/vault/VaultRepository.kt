package app.vault

import app.library.Tag
import com.librecrate.app.LibreCrateApplication
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import uniffi.vault_native.DbHandle

class VaultRepository(val app: LibreCrateApplication) {
    /**
     * Stays null until a database is opened; every operation treats null as closed.
     */
    var db: DbHandle? = null

    private val counter = AtomicLong(0L)

    private val _items = MutableStateFlow<List<LibraryItem>>(emptyList())
    val items: StateFlow<List<LibraryItem>> = _items.asStateFlow()

    private val _status = MutableStateFlow<List<FileRecord>>(emptyList())
    val status: StateFlow<List<FileRecord>> = _status.asStateFlow()

    private val _tags = MutableStateFlow<List<Tag>>(emptyList())
    val tags: StateFlow<List<Tag>> = _tags.asStateFlow()

    // Reloads the cached flows from the database.
    suspend fun initialize() {
        // Each flow is replaced in turn, so collectors may briefly see new items alongside old
        // status and tags.
        _items.value = withContext(Dispatchers.IO) { FetchItems(this@VaultRepository)() }
        _status.value = withContext(Dispatchers.IO) { FetchStatus(this@VaultRepository)() }
        _tags.value = withContext(Dispatchers.IO) { LoadTags(this@VaultRepository)() }
    }

    suspend fun getDocument(documentId: String): DocumentRecord? = withContext(Dispatchers.IO) {
        // Returns null both when the document is absent and when no database is open.
        db?.getDocument(documentId)
    }

    suspend fun updateDocument(documentId: String, title: String, favorite: Boolean) = UpdateDocument(this, documentId, title, favorite)()
}
