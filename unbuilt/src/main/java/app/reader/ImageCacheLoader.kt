/*
 * Decodes one comic page on the IO dispatcher and stores it in a shared Compose map keyed by page
 * number; a null bitmap leaves the map untouched. Past 20 entries, other pages are removed in
 * key-iteration order until 20 remain, so the page just added always survives.
 */
package app.reader

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun loadImageCache(
    imageCache: SnapshotStateMap<Int, ImageBitmap>,
    pageNumber: Int,
    sourceFile: File,
    pagesState: MutableState<List<ComicPageInfo>>
) {
    val nativeBitmap = withContext(Dispatchers.IO) {
        ComicThumbnailCoroutine(sourceFile, pageNumber, pagesState)
    }
    if (nativeBitmap != null) {
        imageCache[pageNumber] = nativeBitmap.asImageBitmap()
        if (imageCache.size > 20) {
            val toRemove = imageCache.keys.filter { it != pageNumber }.toList().take(imageCache.size - 20)
            for (removeKey in toRemove) {
                imageCache.remove(removeKey)
            }
        }
    }
}
