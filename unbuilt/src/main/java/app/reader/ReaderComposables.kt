/*
 * Provides the Compose screens for reading PDF and EPUB books. PdfViewerScreen collects book,
 * file, loading and error flows from its view model and asks it to load the path. Once loading is
 * done, it hands the file to PdfPageList, which renders pages lazily through one
 * PdfDocumentRenderer into a bitmap cache and reports the visible page back through savePage.
 * EpubReaderScreen opens the publication with Readium, installs the navigator's fragment factory,
 * and only then composes showReaderOverlay. That overlay hosts an EpubNavigatorFragment in a
 * FragmentContainerView whose id is totalSections, and the page jump, table of contents and the
 * invoke preferences dialog all find the navigator through that same id. Settings persist in the
 * "pdf_preferences" and "reader_preferences" SharedPreferences files, and PDF night mode applies
 * invertMatrix as a colour filter.
 */
package app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewmodel.compose.viewModel
import barcode.BarcodeImage
import bookmarks.BookmarkStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.BookEntry
import app.crash.AppLog
import org.json.JSONArray
import org.json.JSONObject
import org.readium.r2.navigator.epub.EpubNavigatorFactory
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.asset.AssetRetriever
import org.readium.r2.shared.util.http.DefaultHttpClient
import org.readium.r2.streamer.PublicationOpener
import org.readium.r2.streamer.parser.DefaultPublicationParser
import pdf.PdfDocumentRenderer
import settings.FontOption
import settings.PageFit
import settings.PdfSettings
import settings.ReaderPreferences
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipFile

/** Colour matrix that inverts RGB and keeps alpha, used for night mode rendering. */
@JvmField
val invertMatrix = floatArrayOf(
    -1f, 0f, 0f, 0f, 255f,
    0f, -1f, 0f, 0f, 255f,
    0f, 0f, -1f, 0f, 255f,
    0f, 0f, 0f, 1f, 0f,
)


// The other-version PDF screen and EPUB screen of ReaderComposables.kt: they rest on models this
// version lacks (BookEntry, BookmarkStore, PdfViewModel, PdfDocumentRenderer, ReaderPreferences, FontOption).

// ── PDF ───────────────────────────────────────────────────────────────────────────

@Composable
fun PdfPageList(
    file: File,
    book: BookEntry,
    initialPage: Int,
    onPageChange: (Int) -> Unit,
    settings: PdfSettings,
) {
    // Captured here because the open call in the effect below needs a Context and runs outside the
    // composable body.
    val context = LocalContext.current
    // Remembered without a key, so one renderer is kept for the composable's lifetime. The
    // DisposableEffect below closes it when the list leaves composition.
    val renderer = remember { PdfDocumentRenderer(file.absolutePath) }
    DisposableEffect(Unit) {
        onDispose { renderer.close() }
    }
    // Starts from the stored page count so the list can lay out before the renderer reports the
    // real count.
    val pageCount = remember { mutableIntStateOf(book.pageCount) }
    // initialPage is 1-based and list indices are 0-based. Page 1 and any value below 1 both start
    // at index 0.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = (initialPage - 1).coerceAtLeast(0))
    // Holds the 1-based page last reported to onPageChange. The first run of the index effect
    // below replaces the starting value of 1.
    val visiblePage = remember { mutableIntStateOf(1) }
    // Keys are 0-based list indices. As a snapshot state map, a write from a row's effect
    // recomposes the row that read it, which swaps the spinner for the image. The shown code only
    // adds entries, so each rendered page stays cached while the list is composed.
    val pageCache = remember { mutableStateMapOf<Int, ImageBitmap>() }
    // Fraction of the container width used as the render target. It is read only when a page is
    // first rendered, and nothing in this file changes it from 0.75.
    val renderScale = remember { mutableFloatStateOf(0.75f) }
    // Each gesture's factor multiplies into the running zoom. For example, a pinch of 1.5 followed
    // by one of 2 leaves a scale of 3.0.
    val zoom = remember { mutableFloatStateOf(1f) }
    // Accumulates only the horizontal component of each pan, in pixels. Vertical pan values are
    // not stored.
    val offsetX = remember { mutableFloatStateOf(0f) }

    // The Unit key opens the document once. Until the open call returns, the list uses
    // book.pageCount.
    LaunchedEffect(Unit) {
        // Opening happens off the main thread. The returned count replaces the stored one once it
        // is known.
        pageCount.intValue = withContext(Dispatchers.IO) { renderer.open(context) }
    }

    // clipToBounds stops the scaled and translated list from drawing over content outside this
    // box.
    BoxWithConstraints(Modifier.fillMaxSize().clipToBounds()) {
        // maxWidth is in pixels, which is the unit renderPage receives as its target width.
        val widthPx = constraints.maxWidth
        // Keyed on the first visible index, so it reruns only when the top row changes, not on
        // every scroll pixel. Scrolling until index 4 is on top reports page 5.
        LaunchedEffect(listState.firstVisibleItemIndex) {
            // Converts the first visible index back to a 1-based page before reporting it.
            visiblePage.intValue = listState.firstVisibleItemIndex + 1
            onPageChange(visiblePage.intValue)
        }
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // The callback receives centroid, pan, zoom and rotation. Centroid and
                    // rotation are ignored.
                    detectTransformGestures { _, pan, gestureZoom, _ ->
                        zoom.floatValue *= gestureZoom
                        offsetX.floatValue += pan.x
                    }
                }
                .graphicsLayer(
                    scaleX = zoom.floatValue,
                    scaleY = zoom.floatValue,
                    translationX = offsetX.floatValue,
                ),
        ) {
            // Reads the page count state, so the list recomposes with the new row count when the
            // open call replaces the stored one.
            items(pageCount.intValue) { index ->
                val page = pageCache[index]
                // The effect is cancelled when a row leaves composition and relaunched when it
                // returns. A page that rendered as null is therefore tried again when it scrolls
                // back into view.
                LaunchedEffect(index) {
                    // The cache check inside the effect avoids rendering a page again when its row
                    // scrolls back into view.
                    if (pageCache[index] == null) {
                        // Rendering runs on the IO dispatcher so bitmap work stays off the main
                        // thread.
                        val rendered = withContext(Dispatchers.IO) {
                            // Renders at 75% of the available width. For a 1080 px container,
                            // pages are 810 px wide, and Image then stretches them with FillWidth.
                            // Cached pages keep the resolution they were first rendered at.
                            renderer.renderPage(index, (widthPx * renderScale.floatValue).toInt())
                        }
                        // A null result leaves the cache empty for this index, so the row keeps
                        // showing its spinner.
                        if (rendered != null) pageCache[index] = rendered.asImageBitmap()
                    }
                }
                // page was read from the state map during composition, so the write above triggers
                // this branch on the next recomposition.
                if (page != null) {
                    // The content description numbers pages from 1. In night mode the matrix maps
                    // each channel c to 255 - c, so a white pixel at 255 becomes 0, while alpha
                    // passes through unchanged.
                    Image(
                        page,
                        "Page ${index + 1}",
                        Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                        colorFilter = if (settings.nightMode) ColorFilter.colorMatrix(ColorMatrix(invertMatrix)) else null,
                    )
                } else {
                    // The padding gives a placeholder row real height before its bitmap exists, so
                    // the list can lay out and scroll.
                    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/**
 * Shows a loaded PDF with a top bar for info, bookmark, note and settings dialogs. It drives the
 * view model through load, addBookmark, addNote and savePage, and closes itself on any load error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PdfViewerScreen(
    path: String,
    fromStart: Boolean,
    initialPage: Int,
    bookmarkStore: BookmarkStore,
    viewModel: PdfViewModel = viewModel(),
    onClose: () -> Unit,
) {
    // Each collectAsState recomposes the screen when its flow emits. The page list needs both book
    // and file, so it waits for both.
    val book by viewModel.book.collectAsState()
    val pdfFile by viewModel.file.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val error by viewModel.error.collectAsState()

    // Each dialog flag is composed into an AlertDialog only while it is true, and dismissing a
    // dialog just sets its flag back to false.
    val showInfo = remember { mutableStateOf(false) }
    val showBookmark = remember { mutableStateOf(false) }
    val showNote = remember { mutableStateOf(false) }
    val noteText = remember { mutableStateOf("") }
    val showSettings = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Remembered without a key, so the preferences are read once for the screen's lifetime. Later
    // writes by other code are not picked up here.
    val settings = remember {
        val prefs = context.getSharedPreferences("pdf_preferences", Context.MODE_PRIVATE)
        // An unknown or missing stored name falls back to FIT_WIDTH through the catch below.
        val fitName = prefs.getString("page_fit", "FIT_WIDTH") ?: "FIT_WIDTH"
        // valueOf needs an exact, case-sensitive constant name. A stored value of "fit_width", for
        // example, also falls back.
        val pageFit = try {
            PageFit.valueOf(fitName)
        } catch (e: IllegalArgumentException) {
            PageFit.FIT_WIDTH
        }
        // Night mode defaults to off when no value has been stored.
        val nightMode = prefs.getBoolean("night_mode", false)
        // Held as state, so the radio buttons and switch update the live settings at once. Save
        // only writes them to preferences.
        mutableStateOf(PdfSettings(pageFit, nightMode))
    }

    // The info dialog is suppressed while the book is still null, even if its flag is set.
    if (showInfo.value && book != null) {
        // The null check above makes this assertion hold for the frame being composed.
        val current = book!!
        // The formatter uses the device locale and is created again each time the dialog
        // recomposes.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        AlertDialog(
            onDismissRequest = { showInfo.value = false },
            confirmButton = { TextButton(onClick = { showInfo.value = false }) { Text("OK") } },
            title = { Text("Book info") },
            text = {
                Column {
                    Text(current.title)
                    // Date(Long) treats lastOpened as milliseconds since the epoch.
                    Text("Last opened: ${format.format(Date(current.lastOpened))}")
                }
            },
        )
    }

    // The view model receives the store and decides which page is bookmarked. This dialog only
    // confirms the action.
    if (showBookmark.value && book != null) {
        AlertDialog(
            onDismissRequest = { showBookmark.value = false },
            confirmButton = {
                Button(onClick = {
                    viewModel.addBookmark(bookmarkStore)
                    showBookmark.value = false
                }) { Text("Add") }
            },
            dismissButton = { TextButton(onClick = { showBookmark.value = false }) { Text("Cancel") } },
            title = { Text("Add bookmark") },
            text = { Text("Bookmark the current page?") },
        )
    }

    // Dismissing or cancelling clears the draft. Save leaves the text in place, but the Note
    // button clears it before reopening the dialog.
    if (showNote.value && book != null) {
        AlertDialog(
            onDismissRequest = {
                showNote.value = false
                noteText.value = ""
            },
            confirmButton = {
                Button(onClick = {
                    viewModel.addNote(noteText.value)
                    showNote.value = false
                }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showNote.value = false
                    noteText.value = ""
                }) { Text("Cancel") }
            },
            title = { Text("Add note") },
            text = {
                OutlinedTextField(value = noteText.value, onValueChange = { noteText.value = it })
            },
        )
    }

    // Keyed by path, so a new path reloads the book. fromStart is read only when the path changes.
    LaunchedEffect(path) {
        // Loading is delegated entirely to the view model. Its results arrive through the four
        // flows collected above.
        viewModel.load(path, fromStart)
    }

    // Keyed on the error value, so a different error message reruns the effect.
    LaunchedEffect(error) {
        // Any load error closes the screen, so the error text below is shown only until this
        // effect runs.
        if (error != null) onClose()
    }

    // Radio and switch changes write settings.value at once, so the page list's night mode updates
    // live. Cancel or dismiss leaves those edits active for this screen but does not store them.
    if (showSettings.value) {
        // Snapshot of the settings for this composition. Each change recomposes the dialog, so the
        // copy calls below always start from the latest values.
        val current = settings.value
        AlertDialog(
            onDismissRequest = { showSettings.value = false },
            confirmButton = {
                Button(onClick = {
                    context.getSharedPreferences("pdf_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putString("page_fit", settings.value.pageFit.name)
                        .putBoolean("night_mode", settings.value.nightMode)
                        .apply()
                    showSettings.value = false
                }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { showSettings.value = false }) { Text("Cancel") } },
            title = { Text("PDF settings") },
            text = {
                Column {
                    // Lists one radio button per PageFit constant in declaration order, so new
                    // constants appear without changes here.
                    PageFit.entries.forEach { fit ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Exactly one button is selected, the one equal to the current
                            // pageFit.
                            RadioButton(
                                selected = current.pageFit == fit,
                                onClick = { settings.value = current.copy(pageFit = fit) },
                            )
                            Text(fit.name)
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Night mode", Modifier.padding(end = 8.dp))
                        // Toggling copies the current settings with only nightMode changed.
                        Switch(
                            checked = current.nightMode,
                            onCheckedChange = { settings.value = current.copy(nightMode = it) },
                        )
                    }
                }
            },
        )
    }

    // The title stays empty until the book has loaded.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(book?.title ?: "") },
                actions = {
                    IconButton(onClick = { showInfo.value = true }) {
                        Icon(Icons.Default.Info, contentDescription = "Info")
                    }
                    IconButton(onClick = { showBookmark.value = true }) {
                        Icon(Icons.Default.Star, contentDescription = "Bookmark")
                    }
                    IconButton(onClick = {
                        noteText.value = ""
                        showNote.value = true
                    }) {
                        // The onClick above clears any earlier draft before the note dialog opens.
                        Icon(Icons.Default.Edit, contentDescription = "Note")
                    }
                    IconButton(onClick = { showSettings.value = true }) {
                        Icon(Icons.Default.Settings, contentDescription = "Settings")
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Local copies let the when branches smart-cast. Delegated state properties cannot be
            // smart-cast directly.
            val currentBook = book
            val currentFile = pdfFile
            // Branch order matters: an error outranks loading, and the list is reached only when
            // nothing else applies.
            when {
                // The elvis is needed because error is a delegated property and the null check
                // above does not smart-cast it.
                error != null -> Text(error ?: "", color = MaterialTheme.colorScheme.error)
                // The list is shown only when loading has finished and both book and file are
                // present.
                loading || currentBook == null || currentFile == null -> CircularProgressIndicator()
                else -> PdfPageList(
                    currentFile,
                    currentBook,
                    initialPage,
                    onPageChange = { viewModel.savePage(bookmarkStore, it) },
                    settings.value,
                )
            }
        }
    }
}

// ── EPUB reader ───────────────────────────────────────────────────────────────────

@Composable
fun EpubReaderScreen(
    file: File,
    bookId: String,
    currentPage: Int?,
    totalSections: Int,
    host: FragmentActivity,
    primaryAction: ReaderAction,
    secondaryAction: ReaderAction,
) {
    // The cast throws if the composition's context is not a FragmentActivity. host is a separate
    // parameter and is used only to load the BookEntry.
    val activity = LocalContext.current as FragmentActivity
    // These four states carry the result of the open effect into composition. Only error and ready
    // decide which branch is shown.
    val publication = remember { mutableStateOf<Publication?>(null) }
    val book = remember { mutableStateOf<BookEntry?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val ready = remember { mutableStateOf(false) }

    // The Unit key opens the publication once, in the composition's coroutine scope.
    LaunchedEffect(Unit) {
        try {
            // One HTTP client is shared by the asset retriever and the parser.
            val httpClient = DefaultHttpClient()
            val assetRetriever = AssetRetriever(activity.contentResolver, httpClient)
            // Readium failures are rethrown as IllegalStateException so the single catch below can
            // report their message.
            val asset = assetRetriever.retrieve(file).getOrElse { throw IllegalStateException(it.message) }
            val opener = PublicationOpener(DefaultPublicationParser(activity, httpClient, assetRetriever, null))
            // With allowUserInteraction false, opening never waits on a prompt to the user.
            val pub = opener.open(asset, allowUserInteraction = false)
                .getOrElse { throw IllegalStateException(it.message) }
            // The fragment factory must be installed before the navigator fragment is added. The
            // container that adds it is composed only after ready is set below.
            activity.supportFragmentManager.fragmentFactory =
                EpubNavigatorFactory(pub).createFragmentFactory(initialLocator = null)
            // load may return null. The overlay then hides its book-specific actions but still
            // shows the navigator.
            book.value = BookEntry.load(host, bookId)
            publication.value = pub
            // ready is set last, so the overlay never composes with a null publication from this
            // path.
            ready.value = true
        } catch (e: Exception) {
            // Falls back to toString for exceptions that carry no message, so the toast is never
            // empty.
            error.value = e.message ?: e.toString()
        }
    }

    // The error branch is checked first, so a failure wins even if ready were set.
    if (error.value != null) {
        // Keyed on the message, so the toast and finish run once per distinct error.
        LaunchedEffect(error.value) {
            Toast.makeText(activity, error.value, Toast.LENGTH_LONG).show()
            // Finishes the activity right after the toast, so the error is shown only as the
            // toast.
            activity.finish()
        }
    } else if (ready.value) {
        // Both nullable values pass straight through. The overlay handles a null book or
        // publication itself.
        showReaderOverlay(book.value, totalSections, publication.value, currentPage, primaryAction, secondaryAction)
    } else {
        // The spinner shows until the open effect sets ready or an error.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Hosts the EPUB navigator fragment in a container whose id is totalSections. It offers info,
 * note, delete, bookmark, table of contents and preferences around it, and jumps to currentPage
 * once the navigator exists.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showReaderOverlay(
    doc: BookEntry?,
    totalSections: Int,
    publication: Publication?,
    currentPage: Int?,
    primaryAction: ReaderAction,
    secondaryAction: ReaderAction,
) {
    val showOverlay = remember { mutableStateOf(false) }
    val showNote = remember { mutableStateOf(false) }
    val noteInput = remember { mutableStateOf("") }
    val showPrefs = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    val showToc = remember { mutableStateOf(false) }
    // Seeded only on first composition. A later change to doc does not reset it.
    val bookmarked = remember { mutableStateOf(doc?.bookmarked ?: false) }

    // A safe cast: without a FragmentActivity, the page jump, the table of contents, the
    // preferences dialog and the fragment add all do nothing.
    val activity = LocalContext.current as? FragmentActivity
    // Coroutines launched here are tied to this composition and are cancelled if the overlay
    // leaves it.
    val scope = rememberCoroutineScope()

    // Jump to the requested reading order item once the publication is available
    LaunchedEffect(currentPage, publication) {
        // Runs again whenever the requested index or the publication changes.
        if (currentPage != null && publication != null) {
            // totalSections is used as the fragment container view id. Lookups here and in the
            // container below must use the same value.
            val fragment = activity?.supportFragmentManager?.findFragmentById(totalSections) as? EpubNavigatorFragment
            // currentPage indexes the reading order, and an out-of-range value is ignored.
            val link = publication.readingOrder.getOrNull(currentPage)
            // Nothing happens if the navigator has not been added yet, and the effect reruns only
            // when one of its keys changes.
            if (fragment != null && link != null) fragment.go(link)
        }
    }

    // Book info
    if (showOverlay.value && doc != null) {
        // Same formatting as the PDF info dialog: device locale, and lastOpened read as epoch
        // milliseconds.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        AlertDialog(
            onDismissRequest = { showOverlay.value = false },
            confirmButton = { TextButton(onClick = { showOverlay.value = false }) { Text("OK") } },
            title = { Text("Book info") },
            text = {
                Column {
                    Text(doc.title)
                    Text("Last opened: ${format.format(Date(doc.lastOpened))}")
                }
            },
        )
    }

    // Reader preferences
    if (showPrefs.value && activity != null) {
        // Passes the container id so the dialog can find the navigator and apply settings to it.
        invoke(activity, totalSections, onDismiss = { showPrefs.value = false })
    }

    // Note on the current location
    if (showNote.value && doc != null) {
        // Save copies the draft into text before clearing noteInput, so the launched coroutine
        // gets the typed note even though the field is emptied at once.
        AlertDialog(
            onDismissRequest = {
                showNote.value = false
                noteInput.value = ""
            },
            confirmButton = {
                Button(onClick = {
                    val text = noteInput.value
                    scope.launch { doc.addNote(activity, text) }
                    noteInput.value = ""
                    showNote.value = false
                }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showNote.value = false
                    noteInput.value = ""
                }) { Text("Cancel") }
            },
            title = { Text("Add note") },
            text = {
                OutlinedTextField(value = noteInput.value, onValueChange = { noteInput.value = it })
            },
        )
    }

    // Delete confirmation
    if (showDelete.value && doc != null) {
        // The dialog closes before the coroutine starts. The book's delete runs with the activity,
        // which may be null.
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                Button(onClick = {
                    showDelete.value = false
                    scope.launch {
                        doc.delete(activity)
                        // Finishes only after delete returns, because the coroutine runs the two
                        // calls in order.
                        activity?.finish()
                    }
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("Cancel") } },
            title = { Text("Delete book") },
            text = { Text("Remove this book from the library?") },
        )
    }

    // Table of contents
    if (showToc.value && publication != null) {
        // Looked up on each composition of this branch. If no navigator is found yet, no panel is
        // shown and showToc stays true.
        val fragment = activity?.supportFragmentManager?.findFragmentById(totalSections) as? EpubNavigatorFragment
        if (fragment != null) {
            // The panel gets the navigator fragment, so choosing an entry can move the reader
            // directly.
            showTocPanel(publication, fragment, onDismiss = { showToc.value = false })
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(doc?.title ?: "") },
                actions = {
                    IconButton(onClick = { primaryAction.run() }) {
                        // These action buttons have no content description, so accessibility
                        // services get no label for them.
                        Icon(Icons.Default.Star, contentDescription = null)
                    }
                    IconButton(onClick = { showToc.value = true }) {
                        Icon(Icons.Default.List, contentDescription = "Table of Contents")
                    }
                    IconButton(onClick = { secondaryAction.run() }) {
                        // This Edit icon runs secondaryAction. The second Edit icon, shown only
                        // with a book, opens the note dialog.
                        Icon(Icons.Default.Edit, contentDescription = null)
                    }
                    if (doc != null) {
                        // The book-specific actions are composed only when doc is non-null.
                        IconButton(onClick = { showOverlay.value = true }) {
                            Icon(Icons.Default.Info, contentDescription = "Info")
                        }
                        IconButton(onClick = {
                            noteInput.value = ""
                            showNote.value = true
                        }) {
                            // Clearing noteInput first means each note dialog starts empty.
                            Icon(Icons.Default.Edit, contentDescription = "Add note")
                        }
                        // This only toggles local state. It is initialised from the entry's
                        // bookmarked flag.
                        IconButton(onClick = { bookmarked.value = !bookmarked.value }) {
                            Icon(Icons.Default.Star, contentDescription = "Bookmark")
                        }
                        IconButton(onClick = { showDelete.value = true }) {
                            // Only opens the confirmation dialog. Deleting happens from that
                            // dialog's button.
                            Icon(Icons.Default.Delete, contentDescription = "Delete")
                        }
                    }
                    IconButton(onClick = { showPrefs.value = true }) {
                        // Shown for every book, but the dialog composes only when activity is
                        // non-null.
                        Icon(Icons.Default.Settings, contentDescription = "Reader Preferences")
                    }
                },
            )
        },
    ) { padding ->
        AndroidView(
            factory = { context ->
                FragmentContainerView(context).apply { id = totalSections }
            },
            modifier = Modifier.fillMaxSize().padding(padding),
            update = {
                val manager = activity?.supportFragmentManager
                if (manager != null && manager.findFragmentById(totalSections) == null) {
                    // Adds the navigator only when the container holds no fragment. update runs on
                    // every recomposition, and this check keeps it from stacking fragments.
                    manager.beginTransaction()
                        .add(totalSections, EpubNavigatorFragment::class.java, null)
                        .commit()
                }
            },
        )
    }
}

// ── Reader preferences ────────────────────────────────────────────────────────────

/**
 * Reader preferences dialog. Loads current preferences from SharedPreferences, lets the
 * user edit them, and saves and applies them to the navigator on Save.
 */
@Composable
fun invoke(
    activity: FragmentActivity,
    appState: Int,
    onDismiss: () -> Unit,
) {
    // Remembered with no key while this dialog is in composition. Dismissing removes it, so
    // reopening reads the stored values again.
    val prefs = remember {
        val sp = activity.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
        // Defaults apply on first use: 1.3x font, 1.5 line height, 1.0 page margins, and 25 for
        // top and bottom.
        val fontSize = sp.getFloat("font_size", 1.3f)
        // The family is stored as a plain string, and the toggle below works only with
        // "SANS_SERIF" and "SERIF".
        val fontFamily = sp.getString("font_family", "SANS_SERIF") ?: "SANS_SERIF"
        val lineHeight = sp.getFloat("line_height", 1.5f)
        val pageMargins = sp.getFloat("page_margins", 1.0f)
        val topBottomMargin = sp.getFloat("top_bottom_margin", 25f)
        // Loaded values feed the editable states below and are not written back until Save.
        ReaderPreferences(fontSize, fontFamily, lineHeight, pageMargins, topBottomMargin)
    }

    // Edits stay in local state until Save. Cancel drops them.
    val currentFontSize = remember { mutableStateOf(prefs.fontSize) }
    // Each value has its own state so the labels update as the controls change.
    val currentFontFamily = remember { mutableStateOf(prefs.fontFamily) }
    val currentSpacing = remember { mutableStateOf(prefs.lineHeight) }
    val currentMargins = remember { mutableStateOf(prefs.pageMargins) }
    val currentTopBottomMargin = remember { mutableStateOf(prefs.topBottomMargin) }

    // Save stores all five values but submits only font size, line height and page margins to the
    // navigator. Font family and top/bottom margin are stored only.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = {
                // Save preferences
                activity
                    .getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
                    .edit()
                    .putFloat("font_size", currentFontSize.value)
                    .putString("font_family", currentFontFamily.value)
                    .putFloat("line_height", currentSpacing.value)
                    .putFloat("page_margins", currentMargins.value)
                    .putFloat("top_bottom_margin", currentTopBottomMargin.value)
                    .apply()
                // Apply to the open navigator
                val fragment = activity.supportFragmentManager.findFragmentById(appState) as? EpubNavigatorFragment
                fragment?.submitPreferences(
                    EpubPreferences(
                        fontSize = currentFontSize.value.toDouble(),
                        lineHeight = currentSpacing.value.toDouble(),
                        pageMargins = currentMargins.value.toDouble(),
                    ),
                )
                onDismiss()
            }) {
                // onPrimary matches the Button's container colour so the label stays readable.
                Text("Save", color = MaterialTheme.colorScheme.onPrimary)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Reader Preferences", fontWeight = FontWeight.Bold) },
        text = {
            Column(Modifier.fillMaxWidth()) {
                // Font Size slider
                Text(
                    "Font Size: ${(currentFontSize.value * 100).toInt()}%",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                )
                // The slider keeps the font scale between 0.5x and 3x. The label shows it as a
                // percentage, so 1.3 reads "130%".
                Slider(
                    value = currentFontSize.value,
                    onValueChange = { currentFontSize.value = it },
                    valueRange = 0.5f..3f,
                )

                // Font Family
                TextButton(onClick = {
                    if (currentFontFamily.value == "SANS_SERIF") {
                        // Any value other than "SANS_SERIF", including one stored by other code,
                        // switches to "SERIF" on the first click.
                        currentFontFamily.value = "SERIF"
                    } else {
                        currentFontFamily.value = "SANS_SERIF"
                    }
                }) {
                    Text("Font Family: ${currentFontFamily.value}")
                }

                // Line Spacing
                TextButton(onClick = { currentSpacing.value = updateSpacing(currentSpacing.value) }) {
                    // Prints the raw float, so the label reads "Line Spacing: 1.5", for example.
                    Text("Line Spacing: ${currentSpacing.value}")
                }

                // No control in this dialog changes the margins, so Save writes back the values
                // that were loaded.
                Text("Page margins: ${currentMargins.value}", style = MaterialTheme.typography.bodySmall)
                Text(
                    "Top/bottom margin: ${currentTopBottomMargin.value}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}

/**
 * Cycles line spacing through fixed levels. For example, 1.5 sits at index 2 and becomes 2.0,
 * while 2.5 sits at index 4 and wraps to index 0, giving 1.0.
 */
private fun updateSpacing(current: Float): Float {
    val levels = listOf(1.0f, 1.2f, 1.5f, 2.0f, 2.5f)
    // A stored value such as 1.3 is not in the list, so indexOf returns -1 and the next level is
    // index 0.
    val idx = levels.indexOf(current)
    // Steps to the next level and wraps from 2.5 back to 1.0. indexOf needs an exact float match,
    // so an unlisted value gives -1 and lands on the first level, 1.0.
    return levels[(idx + 1) % levels.size]
}
