/*
 * Compose screens for a reader app. It has an EPUB table-of-contents sheet driven by a Readium
 * navigator fragment, a CBZ comic viewer, a pkpass viewer and a font picker. The comic viewer
 * lists image entries through loadCbzEntries, then decodes grid thumbnails through decodeComicPage
 * and full pages through decodeCbzEntry, always on Dispatchers.IO, and switches between grid and
 * single-page view with one shared page index. The pass viewer reads pass.json and its images from
 * the zip once per file, building PassData with parsePassFields and readZipBitmap, then renders it
 * with parseColorString colours. Decode and parse failures are logged through AppLog and become
 * null or empty results that the UI shows as spinners, zero pages or an error message.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
import settings.FontOption
import settings.PageFit
import settings.PdfSettings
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

// ── Table of contents ─────────────────────────────────────────────────────────────

/**
 * Table of Contents navigation panel for EPUB books using the Readium Navigator.
 *
 * Flattens the publication's TOC into a scrollable list and highlights the currently
 * reading section (tracked via [EpubNavigatorFragment.currentLocator]).
 *
 * @param publication The loaded Readium Publication containing TOC structure.
 * @param fragment    The active EpubNavigatorFragment for navigation and reading location.
 * @param onDismiss   Callback invoked when the sheet is dismissed or a chapter is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTocPanel(
    publication: Publication,
    fragment: EpubNavigatorFragment,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-height state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // remember has no keys, so the flattened list is built once while the panel stays composed,
    // and its indices are what currentIdx and the LazyColumn share.
    val tocLinks = remember { flattenLinks(0, publication.tableOfContents) }

    val listState = rememberLazyListState()

    // Each locator emitted by the navigator recomposes the panel and, through the remember keys
    // below, recomputes the highlighted entry.
    val currentLocator by fragment.currentLocator.collectAsState()

    // The current entry is the one whose href is the longest prefix of the reading location
    val currentIdx = remember(currentLocator, tocLinks) {
        val locator: Locator? = currentLocator
        var index = -1
        if (locator != null) {
            val currentHref = locator.href.toString()
            var longest = 0
            // Example: location "ch1.xhtml#s2" against entries "ch1.xhtml" (9 chars) and
            // "ch1.xhtml#s2" (12 chars) matches both, and the longer one wins; because the test is
            // strictly greater, the earlier of two equal-length matches keeps the highlight, and
            // no match leaves -1.
            for (i in 0 until tocLinks.size) {
                val href = tocLinks[i].first.href.toString()
                // The false argument makes the prefix test case-sensitive.
                if (currentHref.startsWith(href, false) && href.length > longest) {
                    longest = href.length
                    index = i
                }
            }
        }
        index
    }

    // Keyed on the index, so the list jumps (without animation) only when the highlighted entry
    // changes; -1 means no match and leaves the scroll position alone.
    LaunchedEffect(currentIdx) {
        if (currentIdx >= 0) {
            listState.scrollToItem(currentIdx)
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxWidth()) {
            // Each Pair from flattenLinks is destructured into the link and its nesting depth.
            itemsIndexed(tocLinks) { index, (link, depth) ->
                TocRow(link, depth, index == currentIdx) {
                    // Navigation is requested on the fragment before the sheet is told to close.
                    fragment.go(link)
                    onDismiss()
                }
            }
        }
    }
}

@Composable
fun TocRow(link: Link, depth: Int, isCurrent: Boolean, onClick: () -> Unit) {
    val title = link.title ?: ""
    // A missing or blank title falls back to the raw href so every row still has visible text.
    val label = if (title.isBlank()) link.href.toString() else title
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = (depth * 16 + 24).dp, top = 10.dp, end = 24.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The current row gets a marker glyph; other rows get two spaces so labels stay roughly
        // aligned.
        Text(
            text = if (isCurrent) "\u25B6 " else "  ",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
            color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Depth-first pre-order walk: each link is emitted before its children, which get depth + 1, so
 * [A[B, C], D] becomes (A,0), (B,1), (C,1), (D,0); an empty list yields an empty result.
 */
fun flattenLinks(depth: Int, links: List<Link>): ArrayList<Pair<Link, Int>> {
    val out = ArrayList<Pair<Link, Int>>()
    for (link in links) {
        out.add(Pair(link, depth))
        if (link.children.isNotEmpty()) out.addAll(flattenLinks(depth + 1, link.children))
    }
    return out
}

// ── Comic (CBZ) viewer ────────────────────────────────────────────────────────────

@Composable
fun ComicViewer(file: File, initialPage: Int, onPageChange: (Int) -> Unit) {
    // Empty until the IO load finishes, so the grid first shows "0 pages"; a failed load stays
    // empty.
    val entries = remember { mutableStateOf<List<String>>(emptyList()) }
    val thumbnails = remember { mutableStateMapOf<Int, ImageBitmap>() }
    // False shows the thumbnail grid and true shows ComicPageView for currentPage; the viewer
    // starts in the grid.
    val showPage = remember { mutableStateOf(false) }
    val currentPage = remember { mutableIntStateOf(initialPage) }

    // After the entries arrive, the requested page is clamped to a valid index: initialPage 7 with
    // 5 pages becomes 4, a negative value becomes 0, and an empty archive gives maxOf(-1, 0) = 0.
    LaunchedEffect(file) {
        entries.value = withContext(Dispatchers.IO) { loadCbzEntries(file) }
        currentPage.intValue = initialPage.coerceIn(0, maxOf(entries.value.size - 1, 0))
    }

    // Fires whenever the page index changes, but reports nothing while no entries are loaded, so
    // the pre-load index is never passed to onPageChange.
    LaunchedEffect(currentPage.intValue) {
        if (entries.value.isNotEmpty()) onPageChange(currentPage.intValue)
    }

    val pageCount = entries.value.size
    val page = currentPage.intValue
    // The bounds check keeps the entries lookup below in range, for example when the archive
    // turned out empty.
    if (showPage.value && page >= 0 && page < pageCount) {
        // Keyed on the page so each new page starts with null (nothing drawn) instead of the
        // previous page's bitmap.
        val bitmap = remember(currentPage.intValue) { mutableStateOf<ImageBitmap?>(null) }
        // Decodes the full page off the main thread; if the page changes first, this effect is
        // cancelled and a new one starts for the new key.
        LaunchedEffect(currentPage.intValue) {
            val name = entries.value[currentPage.intValue]
            bitmap.value = withContext(Dispatchers.IO) { decodeCbzEntry(file, name)?.asImageBitmap() }
        }
        // The previous and next callbacks clamp the index to 0 and size - 1, so taps past either
        // end do nothing.
        ComicPageView(
            bitmap.value,
            currentPage.intValue,
            entries.value.size,
            onBack = { showPage.value = false },
            onPrevious = { if (currentPage.intValue > 0) currentPage.intValue -= 1 },
            onNext = { if (currentPage.intValue < entries.value.size - 1) currentPage.intValue += 1 },
        )
    } else {
        Column(Modifier.fillMaxSize()) {
            Text(
                "${entries.value.size} pages",
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // Adaptive cells fit as many columns of at least 120dp as the width allows.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(120.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Thumbnails are cached by index in a state map remembered at viewer level, so
                // they persist while items scroll out and back in.
                itemsIndexed(entries.value) { index, name ->
                    val thumbnail = thumbnails[index]
                    // The map check skips a second decode when an item is recomposed; a failed
                    // decode leaves the slot empty and the spinner stays.
                    LaunchedEffect(name) {
                        if (thumbnails[index] == null) {
                            val decoded = withContext(Dispatchers.IO) { decodeComicPage(file, name, 300) }
                            if (decoded != null) thumbnails[index] = decoded.asImageBitmap()
                        }
                    }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The index is set before the flag, so the single-page branch
                                // opens on the tapped page.
                                currentPage.intValue = index
                                showPage.value = true
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (thumbnail != null) {
                            Image(thumbnail, "Page ${index + 1}", Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
                        } else {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ComicPageView(
    bitmap: ImageBitmap?,
    pageIndex: Int,
    pageCount: Int,
    onBack: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
) {
    // Zoom and pan are remembered without a key, so they carry over when the page changes and
    // reset only when this view leaves composition on Back.
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }

    // Both gesture handlers are keyed on Unit and never restart; this still works because the
    // callbacks they capture read and write shared state objects.
    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping the left half goes back a page, the right half forward
                detectTapGestures { offset ->
                    if (offset.x < size.width / 2) onPrevious() else onNext()
                }
            }
            .pointerInput(Unit) {
                // Zoom multiplies the scale cumulatively (two pinches of 1.5 give 2.25), and pan
                // adds raw pixel deltas to the offsets.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale.floatValue *= zoom
                    offsetX.floatValue += pan.x
                    offsetY.floatValue += pan.y
                }
            },
    ) {
        if (bitmap != null) {
            // graphicsLayer applies scale and translation at draw time, so the image keeps its
            // full-size layout while it appears zoomed and shifted.
            Image(
                bitmap,
                "Page ${pageIndex + 1}",
                Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        scaleX = scale.floatValue,
                        scaleY = scale.floatValue,
                        translationX = offsetX.floatValue,
                        translationY = offsetY.floatValue,
                    )
                    .clearAndSetSemantics { },
                contentScale = ContentScale.Fit,
            )
        }
        // The page label is 1-based: index 0 of 12 reads "Page 1 of 12".
        Box(Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
            Text(
                "Page ${pageIndex + 1} of $pageCount",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Declared after the image, so it draws above it in the top-left corner.
        Text(
            "< Back",
            Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .clickable(onClick = onBack),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Scales a decoded page down to maxWidth, keeping the aspect ratio with integer maths: 1200x1800
 * at 300 gives 300x450, and 3000x5 gives a height of 0 that is raised to 1. Narrower pages and
 * maxWidth <= 0 return unscaled, and errors are logged and return null.
 */
fun decodeComicPage(file: File, entryName: String, maxWidth: Int): Bitmap? {
    return try {
        var bitmap = decodeCbzEntry(file, entryName)
        if (bitmap != null && maxWidth > 0 && bitmap.width > maxWidth) {
            val height = bitmap.height * maxWidth / bitmap.width
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, if (height < 1) 1 else height, true)
        }
        bitmap
    } catch (e: Exception) {
        AppLog.error(null, "ComicViewer", "decodeSinglePage failed", e)
        null
    }
}

/**
 * Opens the archive on every call and reads the entry twice: once for dimensions only and once for
 * pixels, because the first stream is consumed by the bounds pass. A missing entry returns null.
 */
fun decodeCbzEntry(file: File, entryName: String): Bitmap? {
    return try {
        ZipFile(file).use { zip ->
            val entry = zip.getEntry(entryName) ?: return@use null
            zip.getInputStream(entry).use { input ->
                val bounds = BitmapFactory.Options()
                bounds.inJustDecodeBounds = true
                BitmapFactory.decodeStream(input, null, bounds)
                val width = bounds.outWidth
                // A bounds pass that cannot read the image leaves non-positive dimensions, which
                // end the decode with null.
                if (width <= 0) return@use null
                val height = bounds.outHeight
                if (height <= 0) return@use null
                // Halve the resolution until the page fits within 2048 px
                var sampleSize = 1
                if (height > 2048 || width > 2048) {
                    val halfHeight = height / 2
                    val halfWidth = width / 2
                    // Example: a 5000x6000 page halves to 2500x3000; both halves are at least 2048
                    // at size 1, so the size becomes 2, and at 1250 the loop stops, decoding about
                    // 2500x3000. The loop runs only while both halved sides stay at or above 2048.
                    while (halfHeight / sampleSize >= 2048 && halfWidth / sampleSize >= 2048) {
                        sampleSize *= 2
                    }
                }
                // A fresh stream is needed because the bounds pass read the first one to its end.
                zip.getInputStream(entry).use { pageInput ->
                    val options = BitmapFactory.Options()
                    options.inSampleSize = sampleSize
                    BitmapFactory.decodeStream(pageInput, null, options)
                }
            }
        }
    } catch (e: Exception) {
        AppLog.error(null, "ComicViewer", "decodeCbzEntry failed", e)
        null
    }
}

/**
 * Returns full entry paths, so pages in subfolders sort by their folder first. Any failure to open
 * the archive is logged and yields an empty list, which the viewer shows as zero pages.
 */
fun loadCbzEntries(file: File): List<String> {
    return try {
        // Directory entries and non-image entries (e.g. ComicInfo.xml) are dropped, and names are
        // sorted as plain strings. "10.jpg" therefore sorts before "2.jpg", and page order follows
        // the archive's naming.
        ZipFile(file).use { zip ->
            zip.entries().asSequence()
                .filter { !it.isDirectory && it.name.lowercase().substringAfterLast('.') in listOf("jpg", "jpeg", "png", "webp", "gif", "bmp") }
                .sortedWith(compareBy { it.name })
                .map { it.name }
                .toList()
        }
    } catch (e: Exception) {
        AppLog.error(null, "ComicViewer", "loadCbzEntries failed", e)
        emptyList()
    }
}

// ── PkPass viewer ─────────────────────────────────────────────────────────────────

@Composable
fun PkPassViewer(file: File) {
    // Parsed synchronously during composition, once per file; any exception, including one from a
    // malformed field array, makes the whole pass null.
    val pass = remember(file) {
        try {
            ZipFile(file).use { zip ->
                val entry = zip.getEntry("pass.json") ?: return@use null
                val json = JSONObject(zip.getInputStream(entry).readBytes().decodeToString())
                // Falls back to icon.png when there is no logo.png.
                val logo = readZipBitmap(zip, "logo.png") ?: readZipBitmap(zip, "icon.png")
                val strip = readZipBitmap(zip, "strip.png")
                val thumbnail = readZipBitmap(zip, "thumbnail.png")
                // A single barcode object is read under either key spelling and then the
                // "barcodes" array, so a pass with both yields the single one first followed by
                // the array items.
                val barcode = json.optJSONObject("barcode") ?: json.optJSONObject("barCode")
                val barcodeArray = json.optJSONArray("barcodes")
                val barcodes = ArrayList<PassBarcode>()
                if (barcode != null) {
                    val format = barcode.optString("format").takeIf { it.isNotEmpty() }
                    val message = barcode.optString("message").takeIf { it.isNotEmpty() }
                    // Barcodes missing a format or message are skipped, while altText is optional.
                    if (format != null && message != null) {
                        val altText = barcode.optString("altText").takeIf { it.isNotEmpty() }
                        barcodes.add(PassBarcode(format, message, altText))
                    }
                }
                if (barcodeArray != null) {
                    for (i in 0 until barcodeArray.length()) {
                        val item = barcodeArray.getJSONObject(i)
                        val format = item.optString("format").takeIf { it.isNotEmpty() }
                        val message = item.optString("message").takeIf { it.isNotEmpty() }
                        if (format != null && message != null) {
                            val altText = item.optString("altText").takeIf { it.isNotEmpty() }
                            barcodes.add(PassBarcode(format, message, altText))
                        }
                    }
                }
                // optString returns an empty string for absent keys, so takeIf turns both missing
                // and empty values into null; the arguments are positional.
                PassData(
                    json.optString("description").takeIf { it.isNotEmpty() },
                    json.optString("organizationName").takeIf { it.isNotEmpty() },
                    json.optString("logoText").takeIf { it.isNotEmpty() },
                    json.optString("foregroundColor").takeIf { it.isNotEmpty() },
                    json.optString("backgroundColor").takeIf { it.isNotEmpty() },
                    json.optString("labelColor").takeIf { it.isNotEmpty() },
                    parsePassFields(json.optJSONArray("headerFields")),
                    parsePassFields(json.optJSONArray("primaryFields")),
                    parsePassFields(json.optJSONArray("secondaryFields")),
                    parsePassFields(json.optJSONArray("auxiliaryFields")),
                    parsePassFields(json.optJSONArray("backFields")),
                    barcodes,
                    json.optString("relevantDate").takeIf { it.isNotEmpty() },
                    json.optString("expirationDate").takeIf { it.isNotEmpty() },
                    logo,
                    thumbnail,
                    strip,
                )
            }
        } catch (e: Exception) {
            AppLog.error(null, "PkPassViewer", "parsePkPass failed", e)
            null
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Column is inline, so this return leaves PkPassViewer with only the error text inside the
        // column.
        if (pass == null) {
            Text(
                "Unable to parse pass",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyLarge,
            )
            return
        }

        // Colours are re-parsed on each recomposition; an absent or unparseable string gives null
        // and the theme colour below.
        val backgroundColor = pass.backgroundColor?.let { parseColorString(it) }
        val foregroundColor = pass.foregroundColor?.let { parseColorString(it) }
        val labelColor = pass.labelColor?.let { parseColorString(it) }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = backgroundColor ?: MaterialTheme.colorScheme.surfaceVariant,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        ) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    pass.logoBitmap?.let { Image(it.asImageBitmap(), null, Modifier.height(40.dp)) }
                    pass.logoText?.let {
                        Text(
                            it,
                            Modifier.padding(start = 8.dp),
                            color = foregroundColor ?: MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
                // Front order: logo row, header fields, strip image, organisation, description,
                // primary, secondary and auxiliary fields, then the thumbnail.
                PassFieldList(pass.headerFields, foregroundColor, labelColor)
                pass.stripBitmap?.let {
                    Image(it.asImageBitmap(), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                }
                pass.organizationName?.let {
                    Text(it, color = foregroundColor ?: MaterialTheme.colorScheme.onSurface)
                }
                pass.description?.let {
                    Text(it, color = labelColor ?: MaterialTheme.colorScheme.onSurfaceVariant)
                }
                PassFieldList(pass.primaryFields, foregroundColor, labelColor)
                PassFieldList(pass.secondaryFields, foregroundColor, labelColor)
                PassFieldList(pass.auxiliaryFields, foregroundColor, labelColor)
                pass.thumbnailBitmap?.let { Image(it.asImageBitmap(), null, Modifier.height(64.dp)) }
            }
        }

        Spacer(Modifier.height(24.dp))

        // Dates are shown as the raw strings from pass.json, with no formatting.
        val relevantDate = pass.relevantDate
        if (relevantDate != null) {
            Text(
                "Relevant date: ".plus(relevantDate),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(4.dp))
        }

        val expirationDate = pass.expirationDate
        if (expirationDate != null) {
            Text(
                "Expires: ".plus(expirationDate),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(4.dp))
        }

        val barcodes = pass.barcodes
        if (barcodes.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            // Each barcode after the first gets a 16dp gap, and format and message are passed
            // unchanged to BarcodeImage.
            barcodes.forEachIndexed { index, barcode ->
                if (index > 0) {
                    Spacer(Modifier.height(16.dp))
                }
                BarcodeImage(barcode.format, barcode.message, Modifier.fillMaxWidth())
                val altText = barcode.altText
                if (altText != null) {
                    Text(
                        altText,
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        if (pass.backFields.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                Column(Modifier.padding(16.dp)) {
                    // Null colours make back fields use theme colours, since this card keeps the
                    // default container colour instead of the pass background.
                    PassFieldList(pass.backFields, null, null)
                }
            }
        }
    }
}

@Composable
fun PassInfoRow(label: String, value: String) {
    // The value text has its semantics cleared, so accessibility services see only the label.
    Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(value, Modifier.clearAndSetSemantics { }, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun PassDetailRow(label: String, value: String) {
    // Same layout as PassInfoRow: small label over a value whose semantics are cleared.
    Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(value, Modifier.clearAndSetSemantics { }, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun PassFieldList(fields: List<PassField>, valueColor: Color?, labelColor: Color?) {
    // The label line is drawn only when present, but the value is always drawn, even when empty;
    // null colours fall back to theme colours.
    for (field in fields) {
        Column(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            val label = field.label
            if (label != null) {
                Text(
                    label,
                    color = labelColor ?: MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Text(
                field.value,
                color = valueColor ?: MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Returns null for a missing entry; an entry that cannot be decoded also gives null, and stream
 * exceptions reach the caller's try.
 */
fun readZipBitmap(zip: ZipFile, name: String): Bitmap? {
    val entry = zip.getEntry(name) ?: return null
    return zip.getInputStream(entry).use { BitmapFactory.decodeStream(it) }
}

/** Parses a pass colour given as "rgb(r, g, b)", "rgba(r, g, b, a)" or a hex string. */
fun parseColorString(value: String): Color? {
    // Surrounding whitespace is trimmed before the format is chosen.
    val text = value.trim()
    return try {
        var alpha = 1f
        // Case-sensitive prefix. Example: "rgb(255, 128, 0)" strips to "255, 128, 0" and gives red
        // 1.0, green about 0.502, blue 0 and alpha 1; "rgba(0,0,0,0.5)" gives alpha 0.5.
        if (text.startsWith("rgb", false)) {
            val parts = text.removePrefix("rgba").removePrefix("rgb")
                .trimStart('(')
                .trimEnd(')')
                .split(",")
                .map { it.trim() }
            // Non-numeric components return null without logging; fewer than three parts throw an
            // index error, which is caught and logged.
            val red = parts[0].toFloatOrNull() ?: return null
            val green = parts[1].toFloatOrNull() ?: return null
            val blue = parts[2].toFloatOrNull() ?: return null
            val alphaText = parts.getOrNull(3)
            if (alphaText != null) {
                val parsedAlpha = alphaText.toFloatOrNull()
                if (parsedAlpha != null) alpha = parsedAlpha.coerceIn(0f, 1f)
            }
            Color(
                red.coerceIn(0f, 255f) / 255f,
                green.coerceIn(0f, 255f) / 255f,
                blue.coerceIn(0f, 255f) / 255f,
                alpha,
                ColorSpaces.Srgb,
            )
        } else {
            // Six hex digits give RRGGBB with alpha 1 ("#FF8000" gives red 1, green 128/255, blue
            // 0). Eight digits put alpha in the top byte, so "80FF0000" is half-transparent red.
            // Non-hex text throws and is logged as null.
            val hex = text.removePrefix("#")
            val parsed = hex.toLong(16)
            Color(
                (parsed shr 16 and 0xffL) / 255f,
                (parsed shr 8 and 0xffL) / 255f,
                (parsed and 0xffL) / 255f,
                if (hex.length == 8) (parsed shr 24 and 0xffL) / 255f else alpha,
                ColorSpaces.Srgb,
            )
        }
    } catch (e: Exception) {
        AppLog.error(null, "PkPassViewer", "parseColorString failed", e)
        null
    }
}

/**
 * A null array gives an empty list. Missing key or value default to an empty string, and an empty
 * label becomes null; a non-object element throws to the caller.
 */
fun parsePassFields(array: JSONArray?): List<PassField> {
    if (array == null) return emptyList()
    val fields = ArrayList<PassField>()
    for (i in 0 until array.length()) {
        val item = array.getJSONObject(i)
        val key = item.optString("key", "")
        val label = item.optString("label").takeIf { it.isNotEmpty() }
        val value = item.optString("value", "")
        fields.add(PassField(key, label, value))
    }
    return fields
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontOptionDropdown(selected: FontOption, onSelect: (FontOption) -> Unit) {
    // The menu's open state is local to this dropdown.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
    ) {
        // Read-only field showing the enum constant's name; menuAnchor ties the menu's position to
        // it.
        OutlinedTextField(
            value = selected.name,
            onValueChange = {},
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        // Lists every FontOption in declaration order, and picking one reports it and then closes
        // the menu.
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            FontOption.entries.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.name) },
                    onClick = {
                        onSelect(option)
                        expanded.value = false
                    },
                )
            }
        }
    }
}
