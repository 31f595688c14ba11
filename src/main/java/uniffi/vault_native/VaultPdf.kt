/*
 * Loads a PDF with PDFBox once, at construction, and answers page-count, rendering, text and
 * metadata queries against that one PDDocument until close. Page lookups share a bounds check that
 * turns a bad index into LoadPageFailed. PDFBox failures are rewrapped as the PdfException
 * matching the operation, using the exception message or a fallback text.
 */
package uniffi.vault_native

import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Part of VaultNativeJvm, the JVM replacement of the missing native library: the object behind a
 * PdfHandle, on PDFBox. Calls are serialized, since a PDDocument is not thread-safe.
 */
internal class VaultPdf(path: String) : Closeable {
    /**
     * A constructed instance always holds a loaded document. An unreadable file fails construction
     * with OpenFailed, whose text is the path when the exception has no message.
     */
    private val doc: PDDocument = try {
        Loader.loadPDF(File(path))
    } catch (e: IOException) {
        throw PdfException.OpenFailed(e.message ?: path)
    }

    @Synchronized
    fun pageCount() = doc.numberOfPages

    /** The page drawn [targetWidth] pixels wide, as RGBA_8888 bytes (row-major, no padding). */
    @Synchronized
    fun renderPage(pageIndex: Int, targetWidth: Int): PdfPageRender {
        val page = page(pageIndex)
        if (targetWidth <= 0) throw PdfException.RenderFailed("target width must be positive, got $targetWidth")
        // A quarter-turn rotation swaps the sides, so a 200x600 crop box rotated 90 degrees is 600
        // wide, and a targetWidth of 300 gives scale 0.5.
        val pageWidth = if (page.rotation % 180 == 0) page.cropBox.width else page.cropBox.height
        val image = try {
            PDFRenderer(doc).renderImage(pageIndex, targetWidth / pageWidth, ImageType.ARGB)
        } catch (e: IOException) {
            throw PdfException.RenderFailed(e.message ?: "render failed")
        }
        val argb = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val rgba = ByteArray(argb.size * 4)
        // toByte keeps the low 8 bits, so shifts alone reorder ARGB to RGBA: 0x80FF0000 becomes FF
        // 00 00 80.
        argb.forEachIndexed { i, px ->
            rgba[4 * i] = (px shr 16).toByte()
            rgba[4 * i + 1] = (px shr 8).toByte()
            rgba[4 * i + 2] = px.toByte()
            rgba[4 * i + 3] = (px ushr 24).toByte()
        }
        return PdfPageRender(rgba, image.width, image.height)
    }

    @Synchronized
    fun extractText(pageIndex: Int): String {
        page(pageIndex)
        return try {
            // PDFTextStripper pages are 1-based and inclusive, so setting both ends to pageIndex +
            // 1 extracts exactly one page.
            PDFTextStripper().apply { startPage = pageIndex + 1; endPage = pageIndex + 1 }.getText(doc)
        } catch (e: IOException) {
            throw PdfException.ExtractFailed(e.message ?: "text extraction failed")
        }
    }

    @Synchronized
    fun metadata(key: String): String = try {
        // A key missing from the dictionary yields an empty string, not null.
        doc.documentInformation.cosObject.getString(key) ?: ""
    } catch (e: RuntimeException) {
        throw PdfException.QueryFailed(e.message ?: "metadata failed")
    }

    private fun page(index: Int): PDPage =
        if (index in 0 until doc.numberOfPages) doc.getPage(index)
        else throw PdfException.LoadPageFailed("page $index is outside 0..${doc.numberOfPages - 1}")

    @Synchronized
    override fun close() = doc.close()
}
