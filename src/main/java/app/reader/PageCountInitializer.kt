/*
 * Loads a PDF's page count into a Compose int state once, reading it from the renderer on the IO
 * dispatcher and then writing it back in the caller's context.
 */
package app.reader

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.crash.AppLog
import app.data.PdfPageRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageCountInitializer(
    private val pageCounter: MutableIntState,
    private val renderer: PdfPageRenderer,
    private val context: Context,
) {
    suspend fun run() {
        // A positive count is taken as already known, so later runs do nothing; a zero or negative
        // count starts a load.
        if (pageCounter.intValue <= 0) {
            val count = withContext(Dispatchers.IO) {
                // Any failure is logged and counts as zero pages.
                try {
                    renderer.pageCount.value
                } catch (e: Exception) {
                    AppLog.error(context, "PdfViewer", "Failed to load page count", e)
                    0
                }
            }
            // A failed load stores 0, so the next run tries again.
            pageCounter.intValue = count
        }
    }
}
