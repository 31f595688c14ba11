/*
 * Animates the given list state to a page index and ignores negative indices without scrolling.
 */
package app.reader

import androidx.compose.foundation.lazy.LazyListState

class PageLoader(
    private val pageIndex: Int,
    private val controller: LazyListState
) {
    suspend fun load() {
        if (pageIndex < 0) return

        controller.animateScrollToItem(pageIndex)
    }
}
