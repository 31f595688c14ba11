/*
 * Wraps a native PdfHandle for one file path and opens it lazily. Every access goes through the
 * instance's lock, so page counting, rendering and close never overlap. close drops the handle,
 * and any later call reopens the file.
 */
package app.data

import android.graphics.Bitmap
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import uniffi.vault_native.PdfHandle
import java.nio.ByteBuffer

/** The PDF viewer's renderer over the core's PdfHandle; the file opens on first use. */
class PdfPageRenderer(private val path: String) : AutoCloseable {
    private var handle: PdfHandle? = null

    @Synchronized
    private fun pdf(): PdfHandle = handle ?: PdfHandle.open(path).also { handle = it }

    /**
     * Each read returns a new state holding the current count, opening the file first if needed.
     */
    val pageCount: State<Int> get() = mutableIntStateOf(synchronized(this) { pdf().pageCount() })

    /** Renders a page at the given width into an ARGB_8888 bitmap (the core gives RGBA bytes). */
    @Synchronized
    fun render(width: Int, page: Int): Bitmap {
        val rendered = pdf().renderPage(page, width)
        val bitmap = Bitmap.createBitmap(rendered.width, rendered.height, Bitmap.Config.ARGB_8888)
        // ARGB_8888 keeps its bytes in R, G, B, A order in memory, so the RGBA data copies across
        // unchanged. A 1000 by 1414 page needs 5,656,000 bytes.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rendered.data))
        return bitmap
    }

    @Synchronized
    override fun close() {
        handle?.close()
        handle = null
    }
}
