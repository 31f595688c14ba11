/*
 * Shows an EPUB inside a FragmentActivity. showBookScreen opens the file and switches between a
 * spinner, an error toast and the reader. showReaderOverlay wraps the Readium navigator fragment
 * in a Compose scaffold, with each dialog driven by a boolean state. The navigator is found in the
 * fragment manager or caught when it attaches; once it is present, the reader jumps to the
 * requested section and saves every change of location. Title and favorite edits update a local
 * copy of the book at once, while storing them runs separately.
 */
package app.reader

import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentOnAttachListener
import app.library.Document
import com.librecrate.app.LibreCrateApplication
import com.librecrate.app.ui.viewer.EpubReaderActivity
import java.io.File
import java.text.DateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Publication
import settings.FontOption

// The EPUB reader's screen: showBookScreen opens the book, showReaderOverlay is the reader with its
// top bar, menu and dialogs around the navigator (EpubOpener, ReaderLayoutFactory, DispatchTask,
// LocatorSaveTask, TableOfContentsSheet, ApplyReaderPreferences, RenameBookTask, DeleteBookCoroutine).

/** Opens the EPUB (EpubOpener), then shows the reader; a failure shows a toast and closes. */
@Composable
fun showBookScreen(
    file: File?,
    bookId: String?,
    initialPage: Int?,
    containerId: Int,
    context: FragmentActivity,
    onBack: () -> Any?,
    onToggleFavorite: () -> Any?,
) {
    // EpubOpener receives all four states and nothing else here writes them; the branches below
    // check error first, then ready.
    val document = remember { mutableStateOf<Document?>(null) }
    val publication = remember { mutableStateOf<Publication?>(null) }
    val ready = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the book is opened once when this enters composition; later changes to
    // file or bookId do not reopen it.
    LaunchedEffect(Unit) {
        // context is passed as both the Context and the activity, and a null bookId becomes an
        // empty string.
        EpubOpener(context, file, context, bookId.orEmpty(), document, publication, ready, error).open()
    }
    val message = error.value
    // error takes precedence over ready: when both are set, the toast shows and the activity
    // finishes.
    if (message != null) {
        // On failure: the toast, then the reader closes.
        LaunchedEffect(message) {
            Toast.makeText(context, "Failed to open EPUB: $message", Toast.LENGTH_LONG).show()
            context.finish()
        }
    } else if (ready.value) {
        // initialPage is passed on as the index of the reading-order entry to open.
        showReaderOverlay(document.value, containerId, publication.value, initialPage, onBack, onToggleFavorite)
    } else {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/**
 * The reader: the top bar (Back, Table of Contents, More options), its menu and dialogs, and the
 * navigator fragment in the container with id [containerId].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showReaderOverlay(
    document: Document?,
    containerId: Int,
    publication: Publication?,
    targetSection: Int?,
    onBack: () -> Any?,
    onToggleFavorite: () -> Any?,
) {
    // The cast throws if this composable is not hosted in a FragmentActivity.
    val activity = LocalContext.current as FragmentActivity
    val scope = rememberCoroutineScope()
    // A local copy of the document, so rename and favorite changes show at once; it is seeded once
    // and ignores later values of document.
    val book = remember { mutableStateOf(document) }
    val menu = remember { mutableStateOf(false) }
    val showToc = remember { mutableStateOf(false) }
    val showInfo = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val showRename = remember { mutableStateOf(false) }
    val renameTitle = remember { mutableStateOf("") }
    val showDelete = remember { mutableStateOf(false) }

    // DispatchTask adds the navigator once the container is attached.
    val navigator = remember {
        // Picks up a navigator that is already in the container; otherwise this stays null until
        // the attach listener below sees one.
        mutableStateOf(activity.supportFragmentManager.findFragmentById(containerId) as? EpubNavigatorFragment)
    }
    DisposableEffect(activity) {
        // Any EpubNavigatorFragment attached to this activity's fragment manager becomes the
        // navigator, whatever container it sits in.
        val listener = FragmentOnAttachListener { _, fragment ->
            if (fragment is EpubNavigatorFragment) navigator.value = fragment
        }
        activity.supportFragmentManager.addFragmentOnAttachListener(listener)
        // The listener is removed when this leaves composition or the activity changes, so an old
        // activity's manager is not kept.
        onDispose { activity.supportFragmentManager.removeFragmentOnAttachListener(listener) }
    }
    val nav = navigator.value
    if (nav != null) {
        // Keyed on the navigator, so a new fragment instance repeats the jump and restarts the
        // saving.
        LaunchedEffect(nav) {
            // Goes to the requested reading-order entry, when it exists.
            if (targetSection != null && publication != null && targetSection < publication.readingOrder.size) {
                nav.go(publication.readingOrder[targetSection], true)
            }
            // Every new location is saved (LocatorSaveTask).
            val id = document?.id
            val reader = activity as? EpubReaderActivity
            if (id != null && reader != null) {
                // collect does not return while the effect runs, so it must stay the last step; a
                // locator with no position is saved as 0.
                nav.currentLocator.collect { LocatorSaveTask(reader, id, it, it.locations.position ?: 0).run() }
            }
        }
    }

    val current = book.value
    // The Info dialog needs the book; without one, setting showInfo shows nothing.
    if (showInfo.value && current != null) {
        AlertDialog(
            onDismissRequest = { showInfo.value = false },
            confirmButton = { TextButton(onClick = { showInfo.value = false }) { Text("OK") } },
            title = { Text("Document Info") },
            text = { BookDetailsContent(1, current, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)) },
        )
    }
    if (showSettings.value) {
        // These states are remembered inside this if, so they are dropped when the dialog closes
        // and are read again from reader_preferences each time it opens.
        val prefs = activity.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
        // Defaults when nothing is stored: font size 1.3, SANS_SERIF, line height 1.5, margins 1.0
        // and 25 dp.
        val fontSize = remember { mutableStateOf(prefs.getFloat("font_size", 1.3f)) }
        val fontFamily = remember { mutableStateOf(prefs.getString("font_family", "SANS_SERIF") ?: "SANS_SERIF") }
        val lineHeight = remember { mutableStateOf(prefs.getFloat("line_height", 1.5f)) }
        val pageMargins = remember { mutableStateOf(prefs.getFloat("page_margins", 1.0f)) }
        val topBottomMargin = remember { mutableStateOf(prefs.getFloat("top_bottom_margin", 25f)) }
        // Save hands the edited states and a close callback to ApplyReaderPreferences; Cancel and
        // dismiss drop the edits without writing anything.
        AlertDialog(
            onDismissRequest = { showSettings.value = false },
            confirmButton = {
                TextButton(
                    onClick = ApplyReaderPreferences(
                        activity, containerId, { showSettings.value = false },
                        fontSize, fontFamily, lineHeight, pageMargins, topBottomMargin,
                    ),
                ) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { showSettings.value = false }) { Text("Cancel") } },
            title = { Text("Reader Settings") },
            text = { ReaderSettingsColumn(fontSize, fontFamily, lineHeight, pageMargins, topBottomMargin) },
        )
    }
    // Rename sets book first, so the top bar shows the new title right away, then stores it on the
    // IO dispatcher through RenameBookTask; the title is stored exactly as typed, even when empty.
    if (showRename.value && current != null) {
        AlertDialog(
            onDismissRequest = { showRename.value = false },
            confirmButton = {
                TextButton(onClick = {
                    // Closes the dialog and stores the new title.
                    showRename.value = false
                    val title = renameTitle.value
                    book.value = current.copy(title = title)
                    scope.launch(Dispatchers.IO) { RenameBookTask(activity, current.id, title)(this) }
                }) { Text("Rename") }
            },
            dismissButton = { TextButton(onClick = { showRename.value = false }) { Text("Cancel") } },
            title = { Text("Rename document") },
            text = {
                TextField(
                    value = renameTitle.value,
                    onValueChange = { renameTitle.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                    singleLine = true,
                )
            },
        )
    }
    // If the application is not a LibreCrateApplication, the Delete button only closes the dialog.
    if (showDelete.value && current != null) {
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    // Deletes the document, then closes the reader.
                    showDelete.value = false
                    val app = activity.application as? LibreCrateApplication
                    if (app != null) scope.launch(Dispatchers.IO) { DeleteBookCoroutine(app, current, activity).run() }
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("Cancel") } },
            title = { Text("Delete document") },
            text = { Text("This action cannot be undone.") },
        )
    }
    // Needs both the publication and the navigator; a tap on the button before they exist sets
    // showToc, but nothing shows until both are present.
    if (showToc.value && publication != null && nav != null) {
        // Flattened once for each publication; the first part of each entry is a link whose href
        // is matched below.
        val toc = remember(publication) { flattenLinks(0, publication.tableOfContents) }
        // Collected as state, so each page turn recomposes the sheet; at ch2.xhtml#s3, the entries
        // ch2.xhtml and ch2.xhtml#s3 both pass the prefix test and the longer one wins, while no
        // match gives -1.
        val locator = nav.currentLocator.collectAsState().value
        // The entry whose href is the longest prefix of the reading location (as showTocPanel).
        val currentIdx = toc.indices.filter { locator.href.startsWith(toc[it].first.href) }
            .maxByOrNull { toc[it].first.href.length } ?: -1
        val listState = rememberLazyListState()
        ModalBottomSheet(onDismissRequest = { showToc.value = false }) {
            // The last argument closes the sheet; the resulting content is invoked with the
            // sheet's column scope.
            TableOfContentsSheet(toc, listState, currentIdx, nav) { showToc.value = false }(this)
        }
    }

    // The body creates the navigator's container through ReaderLayoutFactory, padded below the top
    // bar; it uses the same containerId as the fragment lookup above.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(current?.title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
                actions = {
                    IconButton(onClick = { showToc.value = true }) {
                        Icon(Icons.AutoMirrored.Filled.List, contentDescription = "Table of Contents")
                    }
                    Box {
                        // The Box anchors the dropdown menu to this button.
                        IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "More options") }
                        DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                            DropdownMenuItem(
                                text = { Text("Info") },
                                onClick = { menu.value = false; showInfo.value = true },
                                leadingIcon = { Icon(Icons.Filled.Info, contentDescription = null) },
                            )
                            // Rename fills the field with the current title each time it opens,
                            // dropping any earlier unsaved text.
                            DropdownMenuItem(
                                text = { Text("Rename") },
                                onClick = { menu.value = false; renameTitle.value = current?.title ?: ""; showRename.value = true },
                                leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
                            )
                            // Read from the local copy, so the label flips right after a tap.
                            val favorite = current?.isFavorite == true
                            // Calls onToggleFavorite, then flips the local copy without waiting
                            // for it; with no book, book stays null.
                            DropdownMenuItem(
                                text = { Text(if (favorite) "Remove favorite" else "Add favorite") },
                                onClick = {
                                    menu.value = false
                                    onToggleFavorite()
                                    book.value = current?.copy(isFavorite = !favorite)
                                },
                                leadingIcon = { Icon(if (favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null) },
                            )
                            // Only opens the confirmation dialog; nothing is deleted until it is
                            // confirmed.
                            DropdownMenuItem(
                                text = { Text("Delete") },
                                onClick = { menu.value = false; showDelete.value = true },
                                leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null) },
                            )
                            // Opens the settings dialog, which loads the stored values again.
                            DropdownMenuItem(
                                text = { Text("Reader Settings") },
                                onClick = { menu.value = false; showSettings.value = true },
                                leadingIcon = { Icon(Icons.Filled.Settings, contentDescription = null) },
                            )
                        }
                    }
                },
            )
        },
    ) { padding ->
        AndroidView(
            factory = { ReaderLayoutFactory(0, containerId, activity)(it) as FrameLayout },
            modifier = Modifier.fillMaxSize().padding(padding),
        )
    }
}

/** The "Reader Settings" dialog's body: font size and family, line spacing, margins. */
@Composable
fun ReaderSettingsColumn(
    fontSize: MutableState<Float>,
    fontFamily: MutableState<String>,
    lineSpacing: MutableState<Float>,
    pageMargins: MutableState<Float>,
    topBottomMargins: MutableState<Float>,
) {
    Column {
        // steps 4 gives six stops 0.25 apart, from 0.75 to 2.0; the label rounds to one decimal,
        // so 1.25 shows as 1.3x.
        SettingsSlider("Font Size", String.format(Locale.ROOT, "%.1f", fontSize.value) + "x", fontSize, 0.75f..2.0f, 4)
        Spacer(Modifier.height(12.dp))
        Text("Font Family", style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(4.dp))
        // An unknown stored name shows as SERIF.
        val selected = FontOption.entries.firstOrNull { it.name == fontFamily.value } ?: FontOption.SERIF
        // Stores the option's enum name, the form that the lookup above matches.
        FontOptionDropdown(selected) { fontFamily.value = it.name }
        Spacer(Modifier.height(12.dp))
        // steps 5 gives stops 0.25 apart, from 1.0 to 2.5.
        SettingsSlider("Line spacing", String.format(Locale.ROOT, "%.1f", lineSpacing.value) + "x", lineSpacing, 1.0f..2.5f, 5)
        Spacer(Modifier.height(12.dp))
        // steps 5 gives stops 0.5 apart, from 0 to 3.
        SettingsSlider("Page margins", String.format(Locale.ROOT, "%.1f", pageMargins.value) + "x", pageMargins, 0.0f..3.0f, 5)
        Spacer(Modifier.height(12.dp))
        // steps 9 gives stops 5 dp apart, from 0 to 50, so the default of 25 is a stop; the value
        // is shown in whole dp.
        SettingsSlider("Top/bottom margin", String.format(Locale.ROOT, "%.0f", topBottomMargins.value) + " dp", topBottomMargins, 0.0f..50.0f, 9)
    }
}

/** A label with its value, then a slider over [range]. */
@Composable
private fun SettingsSlider(label: String, value: String, state: MutableState<Float>, range: ClosedFloatingPointRange<Float>, steps: Int) {
    // The label sits at the left and the formatted value at the right.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyLarge)
        Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
    // The slider only writes the state; nothing is stored until the dialog's Save.
    Slider(value = state.value, onValueChange = { state.value = it }, modifier = Modifier.fillMaxWidth(), valueRange = range, steps = steps)
}
