/*
 * Draws the document library. DocumentScreen collects the LibraryViewModel's flows, sends picked
 * or pending URIs to importDocuments, shows import messages as snackbars and lists results through
 * DocumentItem. DocumentItem shows a thumbnail or DocumentTypeIcon, the title, the first search
 * match through FormattedSnippet, the other matches behind a toggle, and an author and page line.
 * FormattedSnippet turns <b> tags into bold spans and adds a page label. DocumentSurface is a card
 * for a single Document with long press and a selection badge, and RelativeTimeText turns an
 * epoch-millisecond timestamp into a label.
 */
package app.document.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.InsertDriveFile
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.ConfirmationNumber
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.Photo
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.library.Document
import app.library.DocumentType
import app.library.SearchResultItem
import app.library.SearchResultMatch
import app.library.type
import app.navigation.graph.OpenDocumentAction
import app.navigation.graph.DocumentActions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val supportedMimeTypes = arrayOf("application/pdf", "application/epub+zip", "application/vnd.apple.pkpass", "application/vnd.comicbook+zip", "image/*", "text/markdown")
/**
 * TopAppBar is an experimental Material 3 API, hence the opt-in. The default viewModel() returns
 * the instance held by the nearest ViewModelStoreOwner, so it outlives recomposition. onOpenAtPage
 * receives a document id and a match's page number.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun DocumentScreen(onOpenDocument: OpenDocumentAction, actions: DocumentActions, onOpenSettings: DocumentActions, onNewNote: () -> Unit, pendingUris: List<Uri>, onPendingUrisConsumed: () -> Unit, viewModel: LibraryViewModel = viewModel(), onOpenAtPage: (String, Int) -> Unit) {

    // Each flow is collected as Compose state, so a new emission recomposes only the code that
    // reads it. documents drives thumbnail loading, searchResults and debouncedResults feed the
    // list, and thumbnails maps document ids to bitmaps, with a missing id reading as null.
    val documents by viewModel.documents.collectAsState()
    val searchResults by viewModel.searchResults.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val sortOrder by viewModel.sortOrder.collectAsState()
    val isScanning by viewModel.isScanning.collectAsState()
    val selectionMode by viewModel.selectionMode.collectAsState()
    val debouncedResults by viewModel.debouncedResults.collectAsState()
    val importMessage by viewModel.importMessage.collectAsState()
    val thumbnails by viewModel.thumbnails.collectAsState()

    // remember keeps these only across recompositions. Leaving the screen or recreating the
    // activity hides search, collapses the add menu and drops any queued snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    var isAddMenuExpanded by remember { mutableStateOf(false) }
    var isSearchActive by remember { mutableStateOf(false) }

    // A cancelled picker returns an empty list, and that list is still passed to importDocuments.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        viewModel.importDocuments(uris)
    }

    // Keyed on the message, so each new non-null message restarts the effect. showSnackbar
    // suspends until the snackbar is dismissed, and only then is the message cleared. If the same
    // text arrives again before clearing, the key does not change and no second snackbar appears.
    LaunchedEffect(importMessage) {
        if (importMessage != null) {
            // The null check and the !! read the same delegated state value within this effect
            // run.
            snackbarHostState.showSnackbar(importMessage!!)
            viewModel.clearImportMessage()
        }
    }

    // The URIs are handed to the view model before onPendingUrisConsumed is called, so the caller
    // can drop them without losing an import. Keying on the list means an unchanged list is not
    // imported twice across recompositions.
    LaunchedEffect(pendingUris) {
        if (pendingUris.isNotEmpty()) {
            viewModel.importDocuments(pendingUris)
            onPendingUrisConsumed()
        }
    }

    // The top bar, snackbar host and floating buttons live in the Scaffold slots. The content
    // lambda's padding keeps the list clear of the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (isSearchActive) {
                        // The field shows viewModel.searchQuery and reports edits through
                        // onSearchQueryChange, so its text is whatever the view model holds.
                        // Hiding the field keeps the query, and only the list's source below
                        // depends on isSearchActive.
                        TextField(value = searchQuery, onValueChange = { viewModel.onSearchQueryChange(it) }, singleLine = true)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { onOpenSettings.invoke() }) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { isSearchActive = !isSearchActive }) {
                        Icon(Icons.Outlined.Search, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            Column(horizontalAlignment = Alignment.End) {
                if (isAddMenuExpanded) {
                    // Collapses the add menu before acting, so the mini buttons are gone when the
                    // picker returns.
                    SmallFloatingActionButton(onClick = { isAddMenuExpanded = false; onNewNote() }) {
                        Icon(Icons.Outlined.FolderOpen, contentDescription = null)
                    }
                    SmallFloatingActionButton(onClick = { isAddMenuExpanded = false; importLauncher.launch(supportedMimeTypes) }) {
                        Icon(Icons.Outlined.FileOpen, contentDescription = null)
                    }
                }
                // The main button only flips isAddMenuExpanded. With End alignment, the mini
                // buttons stack above it in declaration order, right-aligned.
                FloatingActionButton(onClick = { isAddMenuExpanded = !isAddMenuExpanded }) {
                    Icon(Icons.Outlined.Add, contentDescription = null)
                }
            }
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // With no progress value given, the bar is indeterminate and animates for as long as
            // isScanning stays true.
            if (isScanning) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            // Rows are matched to thumbnails by result.id. A row whose thumbnail has not loaded
            // yet shows its type icon and switches once the map gains the entry. The padding
            // passed to each row applies to its expanded snippets, inside the row's own 24dp side
            // padding.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Debounced results are used only while the search field is open and holds
                // non-blank text. Otherwise the list falls back to searchResults, so closing
                // search or clearing the query restores the normal list.
                items(if (isSearchActive && searchQuery.isNotBlank()) debouncedResults else searchResults) { result ->
                    DocumentItem(
                        doc = result,
                        onClick = { onOpenDocument(result.id) },
                        onMatchClick = { match -> onOpenAtPage(result.id, match.pageNumber) },
                        contentPadding = PaddingValues(start = 84.dp, end = 24.dp),
                        thumbnail = thumbnails[result.id]
                    )
                }
            }
        }
    }

    // Keyed on the documents, so documents that arrive after the first composition (the startup
    // scan, an import) get their thumbnails too.
    LaunchedEffect(documents) {
        viewModel.loadThumbnails(documents)
    }
}



/**
 * Taps go to the Card's onClick and long presses to a gesture detector on the inner Box. The badge
 * follows document.isSelected, so selection itself is held by whoever supplies the Document.
 */
@Composable
fun DocumentSurface(document: Document, onClick: () -> Unit, onLongClick: () -> Unit, thumbnail: ImageBitmap?) {
    // surfaceVariant at 30% alpha tints the card while letting the background show through.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
        )
    ) {
        // Keying pointerInput on onLongClick restarts gesture detection when a new callback is
        // passed. Without the key, the first lambda captured would keep firing.
        Box(modifier = Modifier.padding(8.dp).pointerInput(onLongClick) { detectTapGestures(onLongPress = { onLongClick() }) }) {
            // A missing thumbnail falls back to the icon for the document type, at the same 120dp
            // size.
            thumbnail?.let {
                Image(
                    bitmap = it,
                    contentDescription = "Document Thumbnail",
                    modifier = Modifier.size(120.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } ?: DocumentTypeIcon(
                type = document.type,
                modifier = Modifier.size(120.dp)
            )

            // Drawn after the image inside the Box, so the check badge sits on top of the
            // thumbnail's top-right corner.
            if (document.isSelected) {
                Surface(
                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.primary
                ) {
                    Icon(
                        imageVector = Icons.Default.Check, contentDescription = "Selected",
                        modifier = Modifier.padding(4.dp).size(16.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

@Composable
fun DocumentTypeIcon(type: DocumentType, modifier: Modifier) {
    // This when is used as a value with no else, so a new DocumentType entry fails to compile
    // until it gets an icon here.
    val icon = when (type) {
        DocumentType.CBZ -> Icons.Outlined.Book
        DocumentType.IMAGE -> Icons.Outlined.Photo
        DocumentType.PDF -> Icons.Outlined.PictureAsPdf
        DocumentType.EPUB -> Icons.AutoMirrored.Outlined.MenuBook
        DocumentType.PKPASS -> Icons.Outlined.ConfirmationNumber
        DocumentType.NOTE, DocumentType.UNKNOWN -> Icons.AutoMirrored.Outlined.InsertDriveFile
    }
    // The enum name doubles as the content description, so a screen reader announces, for example,
    // "PDF".
    Icon(icon, type.name, modifier = modifier, tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * Shows one search result: icon or thumbnail, title, first match, a toggle for the other matches,
 * and an author and page line. Snippet rows call onMatchClick with their own match, while the rest
 * of the item calls onClick.
 */
@Composable
fun DocumentItem(doc: SearchResultItem, onClick: () -> Unit, onMatchClick: (SearchResultMatch) -> Unit, contentPadding: PaddingValues, thumbnail: ImageBitmap?) {
    // The expanded state is held per item via remember, and starts collapsed.
    var expanded by remember { mutableStateOf(false) }
    // clickable comes before padding in the chain, so the tap target and ripple include the 24dp
    // and 10dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 10.dp)
    ) {
        Row(modifier = Modifier) {
            if (thumbnail != null) {
                Image(
                    bitmap = thumbnail,
                    contentDescription = "Document thumbnail",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            } else {
                // The fallback icon is derived from the result's MIME type through
                // DocumentType.fromMimeType, because this function reads a SearchResultItem rather
                // than a Document.
                DocumentTypeIcon(
                    type = DocumentType.fromMimeType(doc.mimeType),
                    modifier = Modifier.size(48.dp)
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives this column the width left after the 48dp image and 12dp spacer, so
            // long titles and snippets ellipsize instead of widening the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = doc.title,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall,
                )

                // The first match is both displayed and passed to onMatchClick, so tapping it
                // opens that match's page.
                val matches = doc.matches
                if (matches.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    FormattedSnippet(
                        snippet = matches.first(),
                        highlightColor = MaterialTheme.colorScheme.primary,
                        onClick = { onMatchClick(matches.first()) },
                    )

                    // The toggle appears only when there is more than the first match. Its count
                    // excludes the match already shown, so 4 matches reads "See 3 more".
                    if (matches.size > 1) {
                        val extraCount = matches.size - 1
                        TextButton(
                            onClick = { expanded = !expanded },
                            modifier = Modifier.padding(top = 2.dp),
                        ) {
                            Text(
                                text = if (expanded) "Hide" else "See $extraCount more",
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }

                // The line appears only if at least one part exists. The " · " separator is added
                // only when both an author and a positive page count are present, for example
                // "Name · 12 pages".
                if (doc.author.isNotBlank() || doc.pageCount > 0) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = buildString {
                            if (doc.author.isNotBlank()) append(doc.author)
                            if (doc.author.isNotBlank() && doc.pageCount > 0) append(" · ")
                            if (doc.pageCount > 0) append("${doc.pageCount} pages")
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        // With a single match, drop(1) leaves nothing, so the expanded area stays empty even if
        // expanded is true.
        AnimatedVisibility(visible = expanded) {
            Column(modifier = Modifier.padding(contentPadding)) {
                // drop(1) skips the match already rendered above, so no snippet is shown twice.
                doc.matches.drop(1).forEach { match ->
                    FormattedSnippet(snippet = match, highlightColor = MaterialTheme.colorScheme.primary, onClick = { onMatchClick(match) })
                }
            }
        }
    }
}

/**
 * onClick defaults to null, for snippets that should not react to taps on their own.
 */
@Composable
fun FormattedSnippet(snippet: SearchResultMatch, highlightColor: Color, onClick: (() -> Unit)? = null) {
    val base = Modifier.fillMaxWidth()
    // Clickable only when a handler is given. Otherwise taps fall through to the enclosing item.
    Row(modifier = if (onClick != null) base.clickable(onClick = onClick) else base) {
        // Kotlin's Regex does not let . match a line break by default, so a highlight that spans a
        // newline is not matched and its tags stay visible. Any other markup is shown as plain
        // text.
        val text = snippet.snippet
        // Text between <b> and </b> is shown bold in the highlight color, the tags themselves are dropped
        val annotated = buildAnnotatedString {
            // lastIndex marks where the unstyled text resumes. For "a <b>x</b> b", the single
            // match covers indices 2 to 9, so "a " is appended plain and "x" in bold.
            var lastIndex = 0
            // The lazy (.*?) pairs each <b> with the nearest </b>, so two highlights on one line
            // stay separate instead of merging into one span. An unclosed <b> never matches and is
            // shown literally. Text with no tags passes through whole via the final append.
            Regex("<b>(.*?)</b>").findAll(text).forEach { match ->
                append(text.substring(lastIndex, match.range.first))
                withStyle(SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) {
                    append(match.groupValues[1])
                }
                // range.last is inclusive, so +1 resumes right after "</b>". In the "a <b>x</b> b"
                // example that is index 10, leaving " b" for the final append.
                lastIndex = match.range.last + 1
            }
            // Always runs, even with zero matches, so the trailing text (or the whole string) is
            // never lost.
            append(text.substring(lastIndex))
        }
        // weight(1f) leaves room for the page label at the end of the row, and the snippet is cut
        // to three lines with an ellipsis.
        Text(
            text = annotated,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodySmall,
        )

        val page = snippet.pageNumber
        // Pages are shown only when positive, so 0 or below means no page label.
        if (page > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "p.$page",
                modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * timestamp is in epoch milliseconds, the same unit as System.currentTimeMillis(), which it is
 * subtracted from.
 */
@Composable
fun RelativeTimeText(timestamp: Long) {
    // The text is computed only during composition. Nothing here recomposes it as time passes, so
    // the label can go stale until something else triggers a redraw.
    val elapsed = System.currentTimeMillis() - timestamp
    // Thresholds are in milliseconds: 60000 = 1 minute, 3600000 = 1 hour, 86400000 = 1 day,
    // 172800000 = 2 days, 604800000 = 7 days. Branches are checked in ascending order, so each
    // divisor yields at least 1. For example, 90 minutes elapsed gives "1 hours ago", because
    // division truncates.
    val text = when {
        // A timestamp in the future makes elapsed negative, which also lands here as "Just now".
        elapsed < 60000L -> "Just now"
        // For 150000 ms elapsed (2.5 minutes), 150000 / 60000 truncates to 2, giving "2 minutes
        // ago".
        elapsed < 3600000L -> "${elapsed / 60000} minutes ago"
        elapsed < 86400000L -> "${elapsed / 3600000} hours ago"
        // Covers anything from 24 up to 48 hours ago. This goes by elapsed time, not calendar
        // days.
        elapsed < 172800000L -> "Yesterday"
        // Starts at 2, since under 2 days is already "Yesterday". It stops at 6, because 7 days
        // goes to the absolute date.
        elapsed < 604800000L -> "${elapsed / 86400000} days ago"
        else -> SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date(timestamp))
    }
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
