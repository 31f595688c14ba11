/*
 * Holds the JUnit rule that every UI test chains outside its compose rule, so the vault state
 * exists before MainActivity starts. Also holds polling helpers on the compose rule that run the
 * main looper between checks.
 */
package com.librecrate.app

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Sets a vault password before the activity starts and opens the vault, so the app starts in the
 * library; with [unlocked] false the key is dropped again, so it starts at unlock; with no
 * [password], a fresh install.
 */
class TestVault(val password: String? = "secret-pass", val unlocked: Boolean = true) : ExternalResource() {
    val app: LibreCrateApplication get() = ApplicationProvider.getApplicationContext()

    public override fun before() {
        // AndroidViewModelFactory keeps the first Application in a static; Robolectric makes a new one per test.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // With no password nothing is stored, so the app shows its first-run screen.
        if (password == null) return
        app.passwordManager().keyProvider.setPassword(password)
        // The key set by setPassword opens the vault; with unlocked false it is cleared, so the
        // app must ask for the password.
        if (unlocked) runBlocking { app.vaultRepository.open(app.passwordManager().keyProvider.key!!) }
        else app.passwordManager().keyProvider.key = null
    }
}

/** Waits until [condition] holds, pumping the main looper (where the app's Dispatchers.Main work runs). */
fun AndroidComposeTestRule<*, *>.waitFor(timeout: Long = 30_000, condition: () -> Boolean) =
    waitUntil(timeout) {
        // idle runs everything already queued on the main looper before each check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        condition()
    }

/** Waits until [text] shows. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false) =
    waitFor { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Waits until [text] no longer shows. */
fun AndroidComposeTestRule<*, *>.waitForNoText(text: String) =
    waitFor { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
