/*
 * Checks PDF handling against PDFs that PDFBox writes on the fly. PdfHandle must open, count,
 * render and extract text, and throw typed errors. A PDF imported through an encrypted DbHandle
 * must get its page count, page-numbered search hits and a thumbnail. makePdf builds the two-page
 * fixture that both tests share.
 */
package uniffi.vault_native

import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfHandleTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Writes one A6 page per argument, each with its text set once in 14-point Helvetica. The file
     * name is fixed, so a second call in the same test makes TemporaryFolder.newFile throw,
     * because the file already exists.
     */
    private fun makePdf(vararg pages: String): File {
        val file = tmp.newFile("test.pdf")
        PDDocument().use { doc ->
            for (text in pages) {
                val page = PDPage(PDRectangle.A6).also(doc::addPage)
                PDPageContentStream(doc, page).use { cs ->
                    cs.beginText(); cs.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 14f)
                    cs.newLineAtOffset(20f, 300f); cs.showText(text); cs.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    @Test
    fun pdfOpensCountsAndRenders() {
        val file = makePdf("Hello first page", "Goodbye second page")
        PdfHandle.open(file.path).use { pdf ->
            assertEquals(2, pdf.pageCount())
            val page = pdf.renderPage(0, 200)
            assertEquals(200, page.width)
            // The buffer holds four bytes per pixel, so at width 200 it must be 200 × height × 4
            // bytes long; A6 is portrait, so the height must exceed 200.
            assertEquals(page.width * page.height * 4, page.data.size)
            assertTrue(page.height > page.width)
            assertTrue(pdf.extractText(1).contains("Goodbye"))
            assertThrows<PdfException.LoadPageFailed> { pdf.renderPage(5, 200) }
        }
        assertThrows<PdfException.OpenFailed> { PdfHandle.open(tmp.newFile("bad.pdf").path) }
    }

    @Test
    fun importedPdfIsSearchableByPage() {
        val file = makePdf("Hello first page", "Goodbye second page")
        DbHandle.createEncrypted(File(tmp.root, "librecrate.db").path, generateMasterKey()).use { db ->
            val id = db.importDocument(tmp.root.path, "", "Two pages", file.readBytes(), "application/pdf", "", "", null)
            assertEquals(2, db.getDocument(id)!!.pageCount)
            val hit = db.searchDocumentsWithAllMatches("page").single()
            assertTrue(hit.firstSnippet.contains("first <b>page</b>"))
            assertEquals(listOf(2), hit.additionalMatches.map { it.pageNumber })
            assertTrue(db.generateThumbnailForDocument(tmp.root.path, id))
            assertTrue(db.loadThumbnail(tmp.root.path, id)!!.size > 8)
        }
    }
}
