package app.reader

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the page list off the main thread, then publishes it and clamps the pager position.
 */
fun PageListLoader(
    initialPage: Int,
    file: File,
    pagesState: MutableState<List<ComicPageInfo>>,
    pagerState: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    val pages = withContext(Dispatchers.IO, ComicPageLoadCoroutine(file))
    pagesState.value = pages
    // Keep the requested page inside the loaded range, falling back to 0 for an empty list
    pagerState.intValue = initialPage.coerceIn(0, (pages.size - 1).coerceAtLeast(0))
}
