package app.reader

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.data.PdfPageRenderer
import app.crash.AppLog
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class PageWindowPrefetcher(
    private val listState: LazyListState,
    private val onPageChanged: (Int) -> Unit,
    private val bitmapCache: SnapshotStateMap<Int, Bitmap>,
    private val pageIndex: MutableIntState,
    private val pageTotal: MutableIntState,
    private val renderer: PdfPageRenderer,
    private val renderWidth: Int,
    private val appContext: Context,
    private val aspectState: MutableFloatState,
) {
    suspend fun run() {
        // pageIndex is 1-based for display and callbacks. The first visible item and the cache
        // keys are 0-based.
        val page = listState.firstVisibleItemIndex + 1
        pageIndex.intValue = page
        onPageChanged.invoke(pageIndex.intValue)

        // No pages are rendered or evicted until the page count is known.
        if (pageTotal.intValue <= 0) return
        // Render from two pages before to five pages after the current one
        val windowStart = max(0, listState.firstVisibleItemIndex - 2)
        // Example with a total of 10 pages: current page 0 gives window 0..5, and current page 8
        // gives 6..9.
        val windowEnd = min(pageTotal.intValue - 1, listState.firstVisibleItemIndex + 5)
        var i = windowStart
        while (i <= windowEnd) {
            if (!bitmapCache.containsKey(i)) {
                // Missing pages load one at a time. Each load finishes before the next index is
                // checked.
                val index = i
                withContext(Dispatchers.IO) {
                    try {
                        val bitmap = renderer.render(renderWidth, index)
                        bitmapCache[index] = bitmap
                        // Only the window's first page sets the aspect ratio (width over height).
                        if (index == windowStart) aspectState.floatValue = bitmap.width.toFloat() / bitmap.height
                    } catch (e: Exception) {
                        AppLog.error(appContext, "PdfViewer", "Failed to render page $index", e)
                    }
                }
            }
            if (i == windowEnd) {
                break
            }
            i++
        }

        // Keep at most four bitmaps cached, evicting pages outside the window
        if (bitmapCache.size <= 4) return
        val window = (windowStart..windowEnd).toSet()
        val keys = bitmapCache.keys
        // Only pages outside the window are evicted, lowest index first. The window can hold up to
        // 8 pages, so more than four may remain. The count is taken once, before any removal.
        val toRemove = keys.filter { it !in window }.sorted().take(bitmapCache.size - 4)
        for (key in toRemove) {
            val removed = bitmapCache.remove(key)
            if (removed != null) {
                // Recycled bitmaps are already out of the map, so nothing should draw them after
                // this.
                removed.recycle()
            }
        }
    }
}
