/*
 * Covers the Settings screen through MainActivity: password change, an encrypted backup exported
 * and restored into a wiped vault, the screenshot switch and FLAG_SECURE, and a zip export of
 * chosen documents. Each class chains TestVault outside the compose rule so the app starts
 * unlocked. pick must be called right after the action that launches a file picker. It takes that
 * request off Robolectric's queue and answers it with the given Uri.
 */
package com.librecrate.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opens Settings from the library: the top bar's navigation button, the first button without text. */
fun AndroidComposeTestRule<*, MainActivity>.openSettings() {
    // Waits for at least three text-less clickable nodes, so the top bar and the add button exist
    // before the first of them is clicked.
    waitFor { onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes().size >= 3 }
    onAllNodes(hasClickAction() and !hasText("", substring = true))[0].performClick()
    waitForText("Settings")
}

/** Answers the file picker the screen launched with [uri]; returns the picker's intent. */
fun AndroidComposeTestRule<*, MainActivity>.pick(uri: Uri): Intent {
    // Robolectric opens a file Uri for writing through ParcelFileDescriptor, which Java 17 does not let it reach.
    shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(uri.path) }
    // Takes the pending picker request and replies RESULT_OK with the Uri as data, on the UI
    // thread so the result callback runs there.
    val started = shadowOf(activity).nextStartedActivityForResult
    runOnUiThread { shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri)) }
    return started.intent
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class SettingsTest {
    private val vault = TestVault()
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(vault).around(rule)

    /**
     * Scrolls the target into view first by default; the dialog buttons pass scroll = false.
     */
    private fun clickButton(text: String, scroll: Boolean = true) =
        rule.onNode(hasText(text) and hasClickAction()).apply { if (scroll) performScrollTo() }.performClick()

    @Test fun wrongCurrentPasswordIsRefusedRightOneChangesIt() {
        val session = vault.app.passwordManager()
        rule.openSettings()
        rule.waitForText("Change Password")
        rule.onNodeWithText("Current password").performTextInput("wrong-pass")
        rule.onNodeWithText("New password").performTextInput("new-secret")
        rule.onNodeWithText("Confirm new password").performTextInput("new-secret")
        clickButton("Change Password")
        // A wrong current password must keep the form open with an error, so only the
        // current-password field is replaced before retrying.
        rule.waitForText("Current password is incorrect")
        rule.onNodeWithText("Current password").performTextReplacement("secret-pass")
        clickButton("Change Password")
        rule.waitForText("Password changed")
        // secret-pass is TestVault's default password; after the change only the new one verifies.
        assertFalse(session.verifyPassword("secret-pass"))
        assertTrue(session.verifyPassword("new-secret"))
    }

    // A text field in a dialog never gets idle under Robolectric on windows wider than 320dp
    // (robolectric/robolectric#8460), so this test runs on a 320dp-wide screen.
    @Config(qualifiers = "w320dp-h720dp-mdpi")
    @Test fun backupExportedThenImportedIntoAFreshVaultBringsTheDocumentsBack() {
        val app = vault.app
        val id = runBlocking { app.vaultRepository.importDocumentAction("doc-1", "Notes", "hello".toByteArray(), "text/plain", "", "", "hello") }!!
        val backup = File(app.cacheDir, "vault.librecrate-backup")
        rule.openSettings()
        clickButton("Export Backup")
        rule.onNodeWithText("Vault password").performTextInput("secret-pass")
        clickButton("Export", scroll = false)
        val picker = rule.pick(Uri.fromFile(backup))
        // The suggested name carries an eight-digit stamp, matched by pattern so the test does not
        // depend on the day it runs.
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("LibreCrate-\\d{8}\\.librecrate-backup")))
        rule.waitForText("Backup exported successfully")

        // A fresh vault under another password, with no documents.
        app.vaultRepository.db!!.close()
        app.deleteDatabase("librecrate.db")
        File(app.filesDir, "documents").deleteRecursively()
        app.passwordManager().dir.deleteRecursively()
        app.passwordManager().keyProvider.setPassword("fresh-pass")
        runBlocking { app.vaultRepository.open(app.passwordManager().keyProvider.key!!) }
        assertTrue(app.vaultRepository.documents.value.isEmpty())

        rule.waitForNoText("Backup exported successfully")
        clickButton("Import Backup")
        rule.pick(Uri.fromFile(backup))
        rule.waitForText("Decrypt Backup")
        rule.onNodeWithText("Vault password").performTextInput("secret-pass")
        clickButton("Import", scroll = false)
        rule.waitForText("Backup imported successfully")
        // Only Notes comes back, and it keeps its old id with the same bytes.
        assertEquals(listOf("Notes"), app.vaultRepository.documents.value.map { it.title })
        assertEquals("hello", runBlocking { app.vaultRepository.exportDocumentFile(id) }!!.decodeToString())
    }

    @Test fun privacySwitchSetsAndClearsFlagSecure() {
        // Infix and binds tighter than !=, so this checks whether the FLAG_SECURE bit is set in
        // the window flags.
        fun secure() = rule.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        rule.openSettings()
        rule.waitForText("Allow screenshots")
        // Screenshots are blocked by default: the flag is set before the switch is touched.
        assertTrue(secure())
        // onNode requires exactly one toggleable node, the screenshot switch. Turning it on must
        // clear the flag, and turning it off must set it again.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.waitUntil { !secure() }
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil { secure() }
    }
}

/**
 * Imports two text documents straight into the repository, exports only Alpha through the
 * selection screen, and checks that the zip holds just Alpha.txt with its text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class ExportTest {
    private val vault = TestVault()
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(vault).around(rule)

    @Test fun oneOfTwoDocumentsIsExportedIntoAZip() {
        val repository = vault.app.vaultRepository
        runBlocking {
            repository.importDocumentAction("doc-a", "Alpha", "alpha text".toByteArray(), "text/plain", "", "", "alpha text")
            repository.importDocumentAction("doc-b", "Beta", "beta text".toByteArray(), "text/plain", "", "", "beta text")
        }
        rule.openSettings()
        rule.onNode(hasText("Select Documents to Export") and hasClickAction()).performScrollTo().performClick()
        rule.waitForText("0 of 2 selected")
        // With nothing selected, the export button, labelled with the count, is disabled.
        rule.onNodeWithText("Export (0)").assertIsNotEnabled()
        rule.onNodeWithText("Select all").performClick()
        rule.onNodeWithText("2 of 2 selected").assertExists()
        rule.onNodeWithText("Clear").performClick()
        rule.onNodeWithText("Alpha").performClick()
        rule.onNodeWithText("Export (1)").performClick()
        val zip = File(vault.app.cacheDir, "export.zip")
        val picker = rule.pick(Uri.fromFile(zip))
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("LibreCrate-documents-\\d{8}\\.zip")))
        rule.waitForText("Exported 1 of 1 documents")
        ZipFile(zip).use {
            // The zip entry is named after the title with a .txt extension.
            assertEquals(listOf("Alpha.txt"), it.entries().toList().map { entry -> entry.name })
            assertEquals("alpha text", it.getInputStream(it.getEntry("Alpha.txt")).readBytes().decodeToString())
        }
        // Back leaves the selection screen for Settings, recognised by its Change Password
        // section.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Change Password")
    }
}
