/*
 * Holds the library screen's state as flows over the vault repository: the document list, a
 * filtered and sorted result list, a debounced full-text search, a thumbnail bitmap map and an
 * import message. Work is handed to task objects that receive this view model and read or write
 * its public members, such as _bitmapCache, cacheMutex and importMessage, so those members are
 * shared state. A startup refresh is launched once, when the view model is created.
 */
package app.document.ui

import android.app.Application
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.library.Document
import app.library.DocumentType
import app.library.SearchResultItem
import app.vault.VaultRepository
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LibraryViewModel(application: Application) : AndroidViewModel(application) {
    val app = application as LibreCrateApplication
    val repository: VaultRepository = app.vaultRepository

    val _isLoading = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = _isLoading.asStateFlow()

    val searchQuery = MutableStateFlow("")
    val sortOrder = MutableStateFlow(SortOrder.RECENTLY_OPENED)
    val _selectedType = MutableStateFlow<DocumentType?>(null)
    fun selectType(type: DocumentType?) { _selectedType.value = type }
    val selectionMode = MutableStateFlow(false)

    /**
     * Any change to the documents, query, sort order, type filter or selection mode rebuilds the
     * list. Upstream stays collected for 5 seconds after the last subscriber leaves, and the value
     * is an empty list until the first build.
     */
    val searchResults = combine(repository.documents, searchQuery, sortOrder, _selectedType, selectionMode) { documents, query, order, type, selecting ->
        SearchResultsBuilder(documents, query, order, type, selecting).run()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val debouncedResults = searchQuery
        .debounce(300)
        .flatMapLatest { query -> flow<List<SearchResultItem>> { SearchResultsTask(this@LibraryViewModel, query).run(this) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        viewModelScope.launch { StartupRefreshTask(this@LibraryViewModel).run() }
    }

    fun setSearchQuery(query: String) { searchQuery.value = query }

    val importMessage = MutableStateFlow<String?>(null)
    val importMessages: StateFlow<String?> = importMessage.asStateFlow()

    /**
     * Keyed by document id; LoadBitmapTask adds entries and trims the map, while cacheMutex
     * serializes its decode-and-trim steps.
     */
    val _bitmapCache = MutableStateFlow<Map<String, ImageBitmap>>(emptyMap())
    val bitmaps: StateFlow<Map<String, ImageBitmap>> = this._bitmapCache.asStateFlow()
    val cacheMutex = Mutex()

    val documents: StateFlow<List<Document>> = repository.documents
    val isScanning: StateFlow<Boolean> get() = loadingState
    val thumbnails: StateFlow<Map<String, ImageBitmap>> get() = bitmaps

    fun onSearchQueryChange(query: String) { PickedUriLambda(this, 0)(query) }

    fun importDocuments(uris: List<Uri>) { PickedUriLambda(this, 1)(uris) }

    fun clearImportMessage() { importMessage.value = null }

    /**
     * Launches one coroutine per document. Bitmaps already held are applied at once, while decodes
     * wait for the mutex one at a time.
     */
    fun loadThumbnails(documents: List<Document>) {
        documents.forEach { viewModelScope.launch { LoadBitmapTask(this@LibraryViewModel, it.id).run() } }
    }
}
