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
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.librecrate.app.MainActivity
import com.librecrate.app.TestVault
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
import ui.IntMath
import java.io.ByteArrayOutputStream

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
    @get:Rule val chain: RuleChain = RuleChain.outerRule(vault).around(rule)
    val repository get() = vault.app.vaultRepository
    lateinit var nav: NavHostController

    fun import(title: String, bytes: ByteArray, mimeType: String): String =
        runBlocking { repository.importDocumentAction("", title, bytes, mimeType, "", "", "") }!!

    fun document(id: String) = runBlocking { repository.getDocument(id) }

    fun open(route: String) {
        if (!::nav.isInitialized) {
            rule.activity.setContent { nav = rememberNavController().also { IntMath.appNavHost(it, "library", emptyList()) {} } }
            rule.waitForIdle()
        }
        rule.runOnUiThread { nav.navigate(route) }
    }

    /** Waits (pumping the main looper) until [condition] holds. */
    fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        condition()
    }

    fun waitForImage(description: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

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

        open("viewer/$id?pageNumber=-1")
        rule.waitForText("Page 1 of 2")
        waitForImage("Page 1")
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        rule.waitForText("Page 2 of 2")
        waitFor { document(id)!!.currentPage == 2 }

        // Reopening starts at the saved page, rendered through the core.
        back()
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
        rule.onNodeWithContentDescription("More options").performClick()
        rule.waitForText("Remove favorite")
        rule.onNodeWithText("Delete").performClick()
        rule.waitForText("This action cannot be undone.")
        rule.onNodeWithText("Delete").performClick()
        waitFor { document(id) == null }
        waitFor { nav.currentDestination?.route == "library" }
        assertEquals(emptyList<Any>(), repository.documents.value)
    }
}
