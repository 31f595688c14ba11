/*
 * Builds a coroutine block that decodes the pager's current page from the archive on the IO
 * dispatcher and publishes it to bitmapState, or null when decoding yields nothing.
 */
package app.reader

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The index is read when the block runs, so it must be inside pagesState; PageListLoader clamps it
 * after loading.
 */
fun BitmapLoader(
    pagesState: MutableState<List<ComicPageInfo>>,
    pagerState: MutableIntState,
    file: File,
    bitmapState: MutableState<ImageBitmap?>,
): suspend CoroutineScope.() -> Unit = {
    val pageInfo = pagesState.value[pagerState.intValue]
    val bitmap = withContext(Dispatchers.IO, ComicPageImageCoroutine(file, pageInfo))
    bitmapState.value = bitmap?.asImageBitmap()
}
