/*
 * Tests the library end to end. Files are handed to MainActivity as Uris, and the import counts,
 * titles, thumbnail, page count and duplicate refusal are checked. A search for a word found only
 * in the PDF is then expanded to show the second page's hit, which must open the viewer on page 2,
 * and Back must return to the library. The chain sets up the temporary folder and the vault before
 * the activity starts.
 */
package com.librecrate.app

import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class LibraryTest {
    private val vault = TestVault()
    private val rule = createAndroidComposeRule<MainActivity>()
    private val tmp = TemporaryFolder()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(tmp).around(vault).around(rule)

    /**
     * Sets the activity's entries to file Uris on the UI thread; the import messages that follow
     * show that this starts an import of those files.
     */
    private fun share(vararg files: File) = rule.runOnUiThread { rule.activity.entries.value = files.map { Uri.fromFile(it) } }

    @Test fun importsSearchesAndOpensAHitAtItsPage() {
        val note = tmp.newFile("shopping.md").apply { writeText("# Shopping\nbuy apples and pears") }
        val pdf = tmp.newFile("atlas.pdf")
        PDDocument().use { doc ->
            listOf("Page one tells of the zebra", "Page two: the zebra again").forEach { line ->
                val page = PDPage(PDRectangle(200f, 600f)).also(doc::addPage)  // tall, so the list can bring page 2 to the top
                PDPageContentStream(doc, page).use {
                    it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
                    it.newLineAtOffset(10f, 500f); it.showText(line); it.endText()
                }
            }
            doc.save(pdf)
        }
        // The .txt file is expected to be refused, which gives the "1 failed" in the count below.
        val text = tmp.newFile("readme.txt").apply { writeText("plain text is not a library type") }

        share(note, pdf, text)
        rule.waitForText("Imported 2 documents, 1 failed")
        rule.waitForText("shopping")
        rule.waitForText("atlas")
        // The PDF's thumbnail shows as soon as it is imported.
        rule.waitFor { rule.onAllNodesWithContentDescription("Document thumbnail").fetchSemanticsNodes().size == 1 }
        assertEquals(2, vault.app.vaultRepository.documents.value.size)
        // pageCount is 2 because two pages were added to the PDF above.
        assertEquals(2, vault.app.vaultRepository.documents.value.first { it.title == "atlas" }.pageCount)
        // Sharing the same note again must be refused as a duplicate rather than counted.
        share(note)
        rule.waitForText("Duplicate not imported again")

        // The buttons without text: the top bar's settings and search, then the add button.
        rule.onAllNodes(hasClickAction() and !hasText("", substring = true))[1].performClick()
        rule.onNode(hasSetTextAction()).performTextInput("zebra")
        // Only the PDF contains zebra, on both pages; one hit is shown, "See 1 more" reveals the
        // other, and the note must not be listed.
        rule.waitForText("See 1 more")
        rule.onNodeWithText("shopping").assertDoesNotExist()
        rule.onNodeWithText("See 1 more").performClick()
        rule.waitForText("p.2")
        rule.onNodeWithText("p.2", substring = true).performClick()
        // The viewer opens the PDF at the hit's page.
        rule.waitForText("Page 2 of 2")
        // No node containing zebra remains, which confirms the search results are off screen once
        // the viewer is up.
        assertEquals(0, rule.onAllNodesWithText("zebra", substring = true).fetchSemanticsNodes().size)

        // Back in the library, the PDF's thumbnail made at import shows.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("atlas")
        rule.waitFor { rule.onAllNodesWithContentDescription("Document thumbnail").fetchSemanticsNodes().size == 1 }
    }
}
