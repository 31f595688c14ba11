/*
 * Drives the viewers end to end under Robolectric. Each test imports a generated file straight
 * into the test vault's repository, navigates the real nav host to its viewer route, waits for
 * on-screen text or image descriptions, and then checks the stored document row. ViewerTestBase
 * holds the shared vault, the compose rule and the helpers. The nav controller is created on the
 * first open and reused afterwards, so later routes stack on the same back stack.
 */
package app.reader

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.librecrate.app.MainActivity
import com.librecrate.app.TestVault
import com.librecrate.app.waitFor
import com.librecrate.app.waitForNoText
import com.librecrate.app.waitForText
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.AppNavigation
import app.navigation.graph.DocumentActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Opens documents put into the vault directly, through the app's nav host and the viewer route.
 * The width stays at 320dp: wider, a text field in a dialog never lets Compose idle under
 * Robolectric (robolectric/robolectric#8460).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h720dp-mdpi")
abstract class ViewerTestBase {
    private val vault = TestVault()
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * The vault is the outer rule, so it is set up before the activity starts and torn down after
     * it ends.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(vault).around(rule)
    val repository get() = vault.app.vaultRepository
    lateinit var nav: NavHostController

    /**
     * Empty strings fill the remaining arguments, and the non-null assertion fails the test at
     * once if the import returns no id.
     */
    fun import(title: String, bytes: ByteArray, mimeType: String): String =
        runBlocking { repository.importDocumentAction("", title, bytes, mimeType, "", "", "") }!!

    fun document(id: String) = runBlocking { repository.getDocument(id) }

    fun open(route: String) {
        // Content is set only on the first open; later calls just navigate on the existing
        // controller, with library as the start destination.
        if (!::nav.isInitialized) {
            rule.activity.setContent { nav = rememberNavController().also { AppNavigation.appNavHost(it, "library", emptyList()) {} } }
            rule.waitForIdle()
        }
        rule.runOnUiThread { nav.navigate(route) }
    }

    fun waitFor(condition: () -> Boolean) = rule.waitFor(10_000, condition)

    /**
     * Images get 30 seconds, three times the 10-second limit used by waitFor.
     */
    fun waitForImage(description: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

    /** A zip of the given entries (CBZ, pkpass). */
    fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip -> entries.forEach { (name, bytes) -> zip.putNextEntry(ZipEntry(name)); zip.write(bytes) } }
    }.toByteArray()

    /**
     * A new TYPE_INT_RGB image starts with every pixel zero, so this yields a black PNG of the
     * given size.
     */
    fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    fun back() = rule.runOnUiThread { nav.popBackStack() }

    fun menu(item: String) {
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText(item).performClick()
    }
}

class PdfViewerTest : ViewerTestBase() {
    @org.junit.Test fun pdfOpensResumesRenamesFavoritesAndDeletes() {
        // Two tall pages, so the second can scroll to the top of the list.
        val pdf = ByteArrayOutputStream().also { out ->
            PDDocument().use { doc -> repeat(2) { doc.addPage(PDPage(PDRectangle(200f, 600f))) }; doc.save(out) }
        }.toByteArray()
        val id = import("Two pages", pdf, "application/pdf")
        // Two loads of the same row are equal, their IVs compared by content.
        assertEquals(document(id), document(id))

        // Each open passes pageNumber=-1, and the reopen below still lands on the saved second
        // page.
        open("viewer/$id?pageNumber=-1")
        rule.waitForText("Page 1 of 2")
        waitForImage("Page 1")
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        rule.waitForText("Page 2 of 2")
        // Here the stored currentPage equals the 1-based label, while the comic test expects 1
        // after showing Page 2.
        waitFor { document(id)!!.currentPage == 2 }

        // Reopening starts at the saved page, rendered through the core.
        back()
        // Waiting for the old label to disappear keeps the next wait from being satisfied by the
        // screen that is closing.
        rule.waitForNoText("Page 2 of 2")
        open("viewer/$id?pageNumber=-1")
        rule.waitForText("Page 2 of 2")
        waitForImage("Page 2")

        menu("Rename")
        rule.onNodeWithText("Title").performTextReplacement("Renamed")
        rule.onNodeWithText("Rename").performClick()
        waitFor { document(id)!!.title == "Renamed" }
        menu("Add favorite")
        waitFor { document(id)!!.isFavorite }
        // The new title shows in the library.
        back()
        rule.waitForNoText("Page 2 of 2")
        rule.waitForText("Renamed")
        open("viewer/$id?pageNumber=-1")
        rule.waitForText("Page 2 of 2")
        rule.onNodeWithContentDescription("More options").performClick()
        rule.waitForText("Remove favorite")
        // The first Delete is the menu item, and the second confirms the dialog.
        rule.onNodeWithText("Delete").performClick()
        rule.waitForText("This action cannot be undone.")
        rule.onNodeWithText("Delete").performClick()
        waitFor { document(id) == null }
        waitFor { nav.currentDestination?.route == "library" }
        assertEquals(emptyList<Any>(), repository.documents.value)
    }

    @org.junit.Test fun pinchAfterLiftingAFingerKeepsItsScaleAndPan() {
        val pdf = ByteArrayOutputStream().also { out -> PDDocument().use { doc -> doc.addPage(PDPage()); doc.save(out) } }.toByteArray()
        open("viewer/${import("One page", pdf, "application/pdf")}?pageNumber=-1")
        rule.waitForText("Page 1 of 1")
        val pages = rule.onNode(hasScrollToIndexAction())
        // The list's left and right edges on screen, through its zoom (bounds would be clipped).
        fun edges() = pages.fetchSemanticsNode().layoutInfo.coordinates.let { it.localToRoot(Offset.Zero).x to it.localToRoot(Offset(it.size.width.toFloat(), 0f)).x }
        // The edges are taken before the gesture so the zoomed ones can be compared against them.
        val (left, right) = edges()
        pages.performTouchInput {
            // 100 to 200 px apart: scale 2. One finger lifts and lands again 50 px apart, both move
            // together, then one lifts: neither the new spacing nor the moved finger jumps the view.
            down(0, Offset(100f, 300f)); down(1, Offset(200f, 300f)); moveTo(1, Offset(300f, 300f))
            up(1); down(1, Offset(150f, 300f))
            updatePointerTo(0, Offset(60f, 300f)); updatePointerTo(1, Offset(110f, 300f)); move()
            up(1); up(0)
        }
        val (zoomedLeft, zoomedRight) = edges()
        // The width must exactly double: a list spanning 0 to 320 px must span 640 px afterwards,
        // within 1 px.
        assertEquals((right - left) * 2, zoomedRight - zoomedLeft, 1f)
        // An equal sum of the edges means the midpoint is unchanged; for example, 0 and 320 going
        // to -160 and 480 both sum to 320.
        assertEquals(left + right, zoomedLeft + zoomedRight, 1f)
    }
}

class ComicPassNoteTest : ViewerTestBase() {
    @org.junit.Test fun comicShowsBothPagesAndSavesThePage() {
        // ComicInfo.xml is not an image, so only the two PNGs count toward the 2 pages.
        val id = import("Comic", zip("p1.png" to png(60, 90), "p2.png" to png(60, 90), "ComicInfo.xml" to "<x/>".toByteArray()), "application/vnd.comicbook+zip")
        open("viewer/$id?pageNumber=-1")
        rule.waitForText("2 pages")
        waitForImage("Page 1")
        waitForImage("Page 2")
        rule.onNodeWithContentDescription("Page 2").performClick()
        rule.waitForText("Page 2 of 2")
        // Showing the second page stores currentPage 1 here.
        waitFor { document(id)!!.currentPage == 1 }
    }

    @org.junit.Test fun passShowsItsFieldsAndBarcode() {
        val json = """{"description": "Boarding pass", "organizationName": "Test Air", "backgroundColor": "rgb(20, 40, 200)",
            "primaryFields": [{"key": "name", "label": "Passenger", "value": "Ada Lovelace"}],
            "barcodes": [{"format": "PKBarcodeFormatQR", "message": "PASS-12345", "messageEncoding": "iso-8859-1", "altText": "12345"}]}"""
        // The pass archive holds only pass.json, with no images.
        val id = import("Pass", zip("pass.json" to json.toByteArray()), "application/vnd.apple.pkpass")
        open("viewer/$id?pageNumber=-1")
        rule.waitForText("Ada Lovelace")
        rule.onNodeWithText("Passenger").assertExists()
        rule.onNodeWithText("Test Air").assertExists()
        rule.onNodeWithText("12345").assertExists()
        // The barcode's content description is its message, not its altText.
        waitForImage("PASS-12345")
    }

    @org.junit.Test fun newNoteIsSavedAndReopensWithItsText() {
        open("library")
        // The new document's id is then read from the back stack entry's documentId argument, so
        // this call must have navigated to a new document.
        rule.runOnUiThread { DocumentActions(nav, 5)() }
        rule.waitForText("0 words · 0 characters")
        val id = nav.currentBackStackEntry!!.arguments!!.getString("documentId")!!
        assertEquals("New Note", document(id)!!.title)
        rule.onNode(hasSetTextAction()).performTextInput("Hello note")
        rule.onNodeWithText("Save").performClick()
        // Saving is verified through the exported file bytes, not through the screen.
        waitFor { runBlocking { repository.exportDocumentFile(id) }?.decodeToString() == "Hello note" }

        back()
        rule.waitForNoText("Hello note")
        open("viewer/$id?pageNumber=-1")
        rule.waitForText("Hello note")
        // "Hello note" is 2 words and 10 characters, since the space counts: 5 + 1 + 4.
        rule.waitForText("2 words · 10 characters")
        // Once the note has loaded, an edit is saved a second after typing stops.
        rule.onNode(hasSetTextAction()).performTextReplacement("Hello again")
        // Only the replaced text may remain in the file afterwards.
        waitFor { runBlocking { repository.exportDocumentFile(id) }?.decodeToString() == "Hello again" }
    }
}
