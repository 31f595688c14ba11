/*
 * Builds the document viewer screen in Compose. ReaderScreen owns the dialog flags and the PDF
 * settings state and starts the view model's load. It hands those states to the top bar menu,
 * which raises the flags, and to ReaderContent, which picks a viewer from the load state and the
 * document's MIME type. The PDF viewer keeps one page renderer per file and scrolls to the start
 * page once pages have rendered. PDF settings are read from SharedPreferences and written back
 * only by Save in the settings dialog.
 */
package app.reader

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.PdfPageRenderer
import app.library.Document
import app.library.DocumentType
import settings.PageFit
import settings.PdfSettings
import java.io.File
import java.text.DateFormat

/** The viewer route: loads the document, shows the top bar with its menu, the dialogs and the viewer. */
@Composable
fun ReaderScreen(
    documentId: String,
    isNewNote: Boolean,
    pageNumber: Int,
    onBack: () -> Any?,
    viewModel: ReaderViewModel?,
    onClose: () -> Any?,
) {
    // A view model passed in by the caller wins. Otherwise viewModel() supplies the one held by
    // the current ViewModelStoreOwner, so recompositions get the same instance.
    val model: ReaderViewModel = viewModel ?: viewModel()
    val context = LocalContext.current
    // The load runs in the view model's scope.
    LaunchedEffect(documentId) { model.load(documentId, isNewNote) }
    // A missing document returns to the library.
    LaunchedEffect(model.errorMessage.value) { DocumentNotFoundHandler(onBack, model.errorMessage)() }

    // The flags are Any? states to match the MutableState<Any?> parameters of the menu
    // composables. They are tested with == true, so any value other than true counts as closed.
    val showInfo = remember { mutableStateOf<Any?>(false) }
    val renameTitle = remember { mutableStateOf<Any?>("") }
    val showRename = remember { mutableStateOf<Any?>(false) }
    val showDelete = remember { mutableStateOf<Any?>(false) }
    val showPdfSettings = remember { mutableStateOf<Any?>(false) }
    // Read from preferences once, on first composition. The dialog edits this state and the PDF
    // viewer reads it, while preferences change only on Save.
    val pdfSettings = remember { mutableStateOf<PdfSettings?>(loadPdfSettings(context)) }

    // Read on each recomposition, so the dialogs and the title passed below follow the loaded
    // document.
    val document = model.document.value
    // Info needs a loaded document; if the flag is true while none is loaded, the dialog appears
    // once one is.
    if (showInfo.value == true && document != null) {
        AlertDialog(
            onDismissRequest = { showInfo.value = false },
            confirmButton = { TextButton(onClick = { showInfo.value = false }) { Text("OK") } },
            title = { Text("Document Info") },
            text = { BookDetailsContent(0, document, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)) },
        )
    }
    // The Rename menu item fills renameTitle with the current title before setting this flag, so
    // the field opens prefilled; the casts assume it holds a String.
    if (showRename.value == true) {
        AlertDialog(
            onDismissRequest = { showRename.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showRename.value = false
                    model.rename(renameTitle.value as String)
                }) { Text("Rename") }
            },
            dismissButton = { TextButton(onClick = { showRename.value = false }) { Text("Cancel") } },
            title = { Text("Rename document") },
            text = {
                TextField(
                    value = renameTitle.value as String,
                    onValueChange = { renameTitle.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                    singleLine = true,
                )
            },
        )
    }
    // The dialog closes first; onBack runs only after the view model has deleted the document and
    // cleared its state.
    if (showDelete.value == true) {
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDelete.value = false
                    model.delete { onBack() }
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("Cancel") } },
            title = { Text("Delete document") },
            text = { Text("This action cannot be undone.") },
        )
    }
    // Dismissing only hides the dialog, so edits stay in pdfSettings for the viewer without being
    // written. Save writes them, or the defaults if the state is null.
    if (showPdfSettings.value == true) {
        AlertDialog(
            onDismissRequest = { showPdfSettings.value = false },
            confirmButton = {
                TextButton(onClick = {
                    savePdfSettings(context, pdfSettings.value ?: PdfSettings())
                    showPdfSettings.value = false
                }) { Text("Save") }
            },
            title = { Text("PDF Settings") },
            text = { PdfSettingsContent(pdfSettings) },
        )
    }

    // The same state objects go to the top bar, whose menu sets the flags that the dialogs above
    // read.
    Scaffold(
        topBar = { ReaderScaffold(model.document, onBack, model, showInfo, renameTitle, showRename, showDelete, showPdfSettings)() },
    ) { padding ->
        ReaderContent(
            padding, model, pageNumber, pdfSettings, model.isLoading, model.errorMessage, model.document, model.file,
            context, onClose, document?.title ?: "",
        )
    }
}

/** The top bar's actions: a menu button that opens the viewer menu once a document is loaded. */
@Composable
fun TopAppBarContent(
    titleState: MutableState<Document?>,
    viewModel: ReaderViewModel,
    infoState: MutableState<Any?>,
    renameTitle: MutableState<Any?>,
    renameState: MutableState<Any?>,
    deleteState: MutableState<Any?>,
    pdfSettingsState: MutableState<Any?>,
) {
    // Returns before anything is remembered, so the menu and its expanded state exist only once a
    // document is loaded. DropdownMenuContent relies on this for its non-null title.
    if (titleState.value == null) return
    val expanded = remember { mutableStateOf<Any?>(false) }
    IconButton(onClick = { StateActionLambda(expanded, 16)() }) {
        Icon(Icons.Filled.MoreVert, contentDescription = "More options")
    }
    DropdownMenu(expanded = expanded.value as Boolean, onDismissRequest = { StateActionLambda(expanded, 17)() }) {
        DropdownMenuContent(titleState, viewModel, expanded, infoState, renameTitle, renameState, deleteState, pdfSettingsState)
    }
}

/** The viewer menu: Info, Rename, Add/Remove favorite, Delete, and PDF Settings for PDFs. */
@Composable
fun DropdownMenuContent(
    documentState: MutableState<Document?>,
    viewModel: ReaderViewModel,
    menuExpanded: MutableState<Any?>,
    infoState: MutableState<Any?>,
    renameTitle: MutableState<Any?>,
    renameState: MutableState<Any?>,
    deleteState: MutableState<Any?>,
    pdfSettingsState: MutableState<Any?>,
) {
    // remember keeps one lambda object across recompositions; the states it captures are
    // remembered by ReaderScreen, so they stay the same objects.
    DropdownMenuItem(
        text = { Text("Info") },
        onClick = remember { ResetStateLambda(menuExpanded, infoState, 6) },
        leadingIcon = { Icon(Icons.Filled.Info, contentDescription = null) },
    )
    // The !! holds because TopAppBarContent shows this menu only when the document is non-null.
    DropdownMenuItem(
        text = { Text("Rename") },
        onClick = {
            menuExpanded.value = false
            renameTitle.value = documentState.value!!.title
            renameState.value = true
        },
        leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
    )
    // Read at composition, so the label and icon show the flag as of the last recomposition;
    // toggleFavorite writes to the vault in a launched coroutine.
    val favorite = documentState.value?.isFavorite == true
    DropdownMenuItem(
        text = { Text(if (favorite) "Remove favorite" else "Add favorite") },
        onClick = {
            viewModel.toggleFavorite()
            menuExpanded.value = false
        },
        leadingIcon = { Icon(if (favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null) },
    )
    DropdownMenuItem(
        text = { Text("Delete") },
        onClick = remember { ResetStateLambda(menuExpanded, deleteState, 7) },
        leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null) },
    )
    // Read from the view model, so the PDF check follows the view model's document.
    val mimeType = viewModel.document.value?.mimeType
    // A document without a MIME type gets no PDF Settings item.
    if (mimeType != null && DocumentType.fromMimeType(mimeType) == DocumentType.PDF) {
        DropdownMenuItem(
            text = { Text("PDF Settings") },
            onClick = remember { ResetStateLambda(menuExpanded, pdfSettingsState, 8) },
            leadingIcon = { Icon(Icons.Filled.Settings, contentDescription = null) },
        )
    }
}

/**
 * The Scaffold body: a spinner, an error, nothing, or the viewer for the document's type, in that
 * order of priority.
 */
@Composable
fun ReaderContent(
    paddingValues: PaddingValues,
    viewModel: ReaderViewModel,
    startPage: Int,
    settings: MutableState<PdfSettings?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    selectedBook: MutableState<Document?>,
    selectedFile: MutableState<File?>,
    context: Context,
    onClose: () -> Any?,
    title: String,
) {
    Box(Modifier.fillMaxSize().padding(paddingValues)) {
        val document = selectedBook.value
        val file = selectedFile.value
        // isLoading starts true in the view model, so the spinner shows until the first load
        // finishes.
        if (isLoading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else if (errorMessage.value != null) {
            MessageView(Icons.Filled.Warning, "Error", errorMessage.value ?: "")
        } else if (document != null && file != null) {
            // currentDocument is the same state object as model.document, which ReaderScreen
            // passes as selectedBook. A missing MIME type shows the unsupported view.
            val format = viewModel.currentDocument.value?.mimeType?.let { DocumentType.fromMimeType(it) } ?: DocumentType.UNKNOWN
            // A negative start page falls back to the saved position.
            val pageIndex = if (startPage >= 0) startPage else document.currentPage
            // Example: startPage -1 with a saved page of 7 gives pageIndex 7; startPage 3 gives 3
            // whatever the saved page is.
            when (format) {
                // Page changes are written back through saveReadingPosition, which does nothing
                // while the model holds no document.
                DocumentType.PDF -> showPdfViewer(file, document, pageIndex, viewModel::saveReadingPosition, settings.value)
                // The EPUB reader is its own activity; the viewer route closes once it starts.
                DocumentType.EPUB -> LaunchedEffect(file) { ReaderLaunchSuspend(context, file, document, startPage, onClose).launch() }
                // CBZ always resumes from the saved page and ignores startPage.
                DocumentType.CBZ -> ComicViewer(file, document.currentPage, viewModel::saveReadingPosition)
                DocumentType.PKPASS -> PkPassViewer(file)
                DocumentType.IMAGE -> showImage(file, document)
                // After a save the view model reloads the record, and the new state recomposes
                // this screen; the file path stays the same.
                DocumentType.NOTE -> NoteEditorScreen(document, file.absolutePath) { viewModel.refresh() }
                DocumentType.UNKNOWN -> MessageView(Icons.Filled.Warning, "Unsupported format", "This file format cannot be viewed.")
            }
        }
    }
}

/** A centred icon, title and message (the viewer's error and "Unsupported format" views). */
@Composable
fun MessageView(icon: ImageVector, title: String, message: String) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, contentDescription = null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.error)
        Spacer(Modifier.height(16.dp))
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        Text(message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}

/** The PDF viewer: the page list rendered through the core, with zoom, "Page X of Y" and the start page. */
@Composable
fun showPdfViewer(file: File, document: Document, page: Int, onPageChange: (Int) -> Unit, pdfSettings: PdfSettings?) {
    val context = LocalContext.current
    // One renderer per file. A new file builds a new renderer, and the DisposableEffect keyed on
    // it closes the old one. It also closes the last one when the viewer leaves composition.
    val renderer = remember(file) { PdfPageRenderer(file.absolutePath) }
    DisposableEffect(renderer) { onDispose { renderer.close() } }
    // Stays 0 until PageCountInitializer sets it, which keeps ready false.
    val pageCount = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    val bitmaps = remember { mutableStateMapOf<Int, Bitmap>() }
    // Starts at 1 to match the 1-based page numbers.
    val currentPage = remember { mutableIntStateOf(1) }
    val aspectRatio = remember { mutableFloatStateOf(0.707f) }
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    // The start page is taken once: the saved page changes as the reader scrolls.
    val startPage = remember(file) { page }
    // Keyed on the renderer, so a new file counts its pages again.
    LaunchedEffect(renderer) { PageCountInitializer(pageCount, renderer, context).run() }
    // Pages are 1-based (the saved page and the route's pageNumber); list items are 0-based. The
    // list moves once the first page has rendered, so the pages have their real height.
    val ready = pageCount.intValue > 0 && bitmaps.isNotEmpty()
    // Keyed on ready, so the scroll happens once, when ready turns true. Example: a saved page of
    // 5 scrolls the list to index 4.
    LaunchedEffect(ready) { if (ready) PageLoader(startPage - 1, listState).load() }
    BoxWithConstraints(Modifier.fillMaxSize().clipToBounds()) {
        PageFooterContent(listState, pdfSettings, pageCount, onPageChange, bitmaps, currentPage, renderer, context, aspectRatio, scale, offsetX)(this)
    }
}

/** The "PDF Settings" dialog's body: the page fit mode and night mode. */
@Composable
fun PdfSettingsContent(state: MutableState<PdfSettings?>) {
    // With no settings yet, the defaults are shown. Each choice stores a copy with one field
    // changed, so the other setting is kept.
    val settings = state.value ?: PdfSettings()
    Column {
        Text("Page fit mode", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(4.dp))
        // One row per PageFit entry; the when below must name every entry, so a new entry needs a
        // label there too.
        for (mode in PageFit.entries) {
            // The row and its radio button share one action, so tapping either selects the mode.
            val select = { state.value = settings.copy(pageFit = mode) }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = select).padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = settings.pageFit == mode, onClick = select)
                Spacer(Modifier.width(8.dp))
                val label = when (mode) {
                    PageFit.FIT_WIDTH -> "Fit width"
                    PageFit.FIT_PAGE -> "Fit page"
                    PageFit.ACTUAL_SIZE -> "Actual size"
                }
                Text(label, style = MaterialTheme.typography.bodyMedium)
            }
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider()
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Night mode", style = MaterialTheme.typography.bodyMedium)
            // The copy keeps the chosen page fit while changing only night mode.
            Switch(checked = settings.nightMode, onCheckedChange = { state.value = settings.copy(nightMode = it) })
        }
    }
}

/** The PDF settings as saved in "pdf_preferences". */
fun loadPdfSettings(context: Context): PdfSettings {
    val prefs = context.getSharedPreferences("pdf_preferences", Context.MODE_PRIVATE)
    // page_fit is stored by enum name; a missing or unmatched name falls back to FIT_WIDTH, and
    // night mode defaults to off. Example: stored "FIT_PAGE" gives FIT_PAGE, stored "zoom" gives
    // FIT_WIDTH.
    val pageFit = PageFit.entries.firstOrNull { it.name == prefs.getString("page_fit", null) } ?: PageFit.FIT_WIDTH
    return PdfSettings(pageFit, prefs.getBoolean("night_mode", false))
}

fun savePdfSettings(context: Context, settings: PdfSettings) {
    // Writes the same file and keys that loadPdfSettings reads; apply updates memory at once and
    // writes to disk in the background.
    context.getSharedPreferences("pdf_preferences", Context.MODE_PRIVATE).edit()
        .putString("page_fit", settings.pageFit.name)
        .putBoolean("night_mode", settings.nightMode)
        .apply()
}
