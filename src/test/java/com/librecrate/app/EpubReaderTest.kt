/*
 * Drives the EPUB path end to end under Robolectric. A two-chapter EPUB 3 is built in memory and
 * imported into the vault, and the app's nav host is sent to the viewer route, which must launch
 * EpubReaderActivity. That reader is then built by hand from the captured intent, the table of
 * contents is used to jump to the second chapter, and the saved position is awaited. A second
 * reader must resume there, and a non-zip file must be refused. Every wait polls through pump,
 * because the reader's pages and toasts run on the main looper.
 */
package com.librecrate.app

import android.content.Intent
import android.os.Looper
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.librecrate.app.ui.viewer.EpubReaderActivity
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ui.AppNavigation

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class EpubReaderTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(TestVault()).around(rule)

    @Test fun opensAnEpubJumpsThroughTheContentsAndResumes() {
        val app = rule.activity.application as LibreCrateApplication
        // The !! fails the test at once if the import yields no id, since every later step is
        // keyed by it.
        val id = runBlocking { app.vaultRepository.importDocumentAction("two.epub", "Two Chapters", epub(), "application/epub+zip", "", "", "") }!!

        // The library screen is wired elsewhere: the test opens the viewer route in the app's nav host.
        lateinit var nav: NavHostController
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); AppNavigation.appNavHost(nav, "library", emptyList()) {} } }
        rule.waitForIdle()
        // For an EPUB the viewer route must start EpubReaderActivity rather than show a Compose
        // screen, so the next wait looks for a started activity.
        rule.runOnUiThread { nav.navigate("viewer/$id?pageNumber=-1") }
        // peek leaves the intent in the queue, so nextStartedActivity can take it on the next
        // line.
        rule.waitUntil(30_000) { pump(); shadowOf(rule.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(EpubReaderActivity::class.java.name, intent.component?.className)

        // Robolectric does not launch started activities itself, so the reader is built from the
        // captured intent, and setup runs it through create, start and resume.
        var reader = Robolectric.buildActivity(EpubReaderActivity::class.java, intent).setup()
        waitForPage(reader.get(), "It was a bright cold day")
        // The table-of-contents button and its entries are found through the compose rule; the
        // entries are the links of the nav document.
        rule.onNodeWithContentDescription("Table of Contents").performClick()
        rule.onNodeWithText("Chapter One").assertExists()
        rule.onNodeWithText("Chapter Two").performClick()
        waitForPage(reader.get(), "The second chapter begins")
        // The position is saved asynchronously, so the repository is polled until it names
        // ch2.xhtml before the reader is torn down. Otherwise the resume check below could open at
        // the first chapter.
        rule.waitUntil(30_000) { pump(); runBlocking { app.vaultRepository.getDocument(id) }?.readingPosition?.contains("ch2.xhtml") == true }

        // Reopened, the reader resumes in the second chapter.
        reader.pause().stop().destroy()
        // Intent(intent) copies the original intent, so the second reader gets the same extras.
        reader = Robolectric.buildActivity(EpubReaderActivity::class.java, Intent(intent)).setup()
        waitForPage(reader.get(), "The second chapter begins")

        // A file that is no EPUB: the toast, and the reader closes.
        val bad = java.io.File(app.cacheDir, "bad.epub").apply { writeText("not a zip") }
        // Overriding file_path points the reader at a file that is not a zip, so opening it must
        // fail.
        val failed = Robolectric.buildActivity(EpubReaderActivity::class.java, Intent(intent).putExtra("file_path", bad.path)).setup().get()
        rule.waitUntil(30_000) { pump(); failed.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to open EPUB: "))
    }

    /**
     * Runs main-looper work due within the next 20 ms; each waitUntil poll calls it so that work
     * posted by the reader advances.
     */
    private fun pump() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Waits until the navigator's page shows [text]. */
    private fun waitForPage(activity: EpubReaderActivity, text: String) = rule.waitUntil(30_000) {
        pump()
        // The page is the fragment in the reader's container: a ScrollView whose first child is
        // the TextView holding the chapter text.
        val page = activity.supportFragmentManager.findFragmentById(activity.containerId)?.view as? ScrollView
        (page?.getChildAt(0) as? TextView)?.text?.contains(text) == true
    }

    /** A two-chapter EPUB 3 with a nav document. */
    private fun epub(): ByteArray {
        fun page(title: String, body: String) = """<?xml version="1.0" encoding="UTF-8"?>
            <html xmlns="http://www.w3.org/1999/xhtml"><head><title>$title</title></head><body><h1>$title</h1><p>$body</p></body></html>"""
        // linkedMapOf keeps insertion order, so mimetype is written as the first zip entry.
        val files = linkedMapOf(
            "mimetype" to "application/epub+zip",
            "META-INF/container.xml" to """<?xml version="1.0"?>
                <container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
                <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""",
            "OEBPS/content.opf" to """<?xml version="1.0" encoding="UTF-8"?>
                <package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="uid">
                <metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="uid">test-two</dc:identifier>
                <dc:title>Two Chapters</dc:title><dc:language>en</dc:language></metadata>
                <manifest><item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>
                <item id="ch1" href="ch1.xhtml" media-type="application/xhtml+xml"/>
                <item id="ch2" href="ch2.xhtml" media-type="application/xhtml+xml"/></manifest>
                <spine><itemref idref="ch1"/><itemref idref="ch2"/></spine></package>""",
            "OEBPS/nav.xhtml" to """<?xml version="1.0" encoding="UTF-8"?>
                <html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body>
                <nav epub:type="toc"><ol><li><a href="ch1.xhtml">Chapter One</a></li><li><a href="ch2.xhtml">Chapter Two</a></li></ol></nav>
                </body></html>""",
            "OEBPS/ch1.xhtml" to page("Chapter One", "It was a bright cold day in April."),
            "OEBPS/ch2.xhtml" to page("Chapter Two", "The second chapter begins here."),
        )
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, text) in files) {
                val bytes = text.toByteArray()
                val entry = ZipEntry(name)
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream throws.
                if (name == "mimetype") { // stored, first, as EPUB asks
                    entry.method = ZipEntry.STORED
                    entry.size = bytes.size.toLong()
                    entry.crc = CRC32().apply { update(bytes) }.value
                }
                zip.putNextEntry(entry)
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }
}
