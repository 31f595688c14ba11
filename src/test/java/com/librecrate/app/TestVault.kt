package com.librecrate.app

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/**
 * Sets a vault password before the activity starts and opens the vault, so the app starts in the
 * library; with [unlocked] false the key is dropped again, so it starts at unlock.
 */
class TestVault(val password: String = "secret-pass", val unlocked: Boolean = true) : ExternalResource() {
    val app: LibreCrateApplication get() = ApplicationProvider.getApplicationContext()

    public override fun before() {
        // The lifecycle library keeps the first Application in a static view-model factory, but each
        // Robolectric test has its own: AndroidViewModels would reach the first test's vault.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        app.passwordManager().keyProvider.setPassword(password)
        if (unlocked) runBlocking { app.vaultRepository.open(app.passwordManager().keyProvider.key!!) }
        else app.passwordManager().keyProvider.key = null
    }
}

/** Waits (pumping the main looper) until [text] shows. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false, timeout: Long = 30_000) =
    waitUntil(timeout) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

/** Waits (pumping the main looper) until [text] no longer shows. */
fun AndroidComposeTestRule<*, *>.waitForNoText(text: String, timeout: Long = 30_000) =
    waitUntil(timeout) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }
