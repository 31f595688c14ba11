/*
 * Covers both lock screens. A first run refuses a too-short password and then mismatched input,
 * and on a valid pair sets the password and opens the database. On a locked vault, a wrong
 * password leaves the key unset, and the right one opens the library.
 */
package com.librecrate.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class SetPasswordTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * TestVault with no password leaves the store empty, so MainActivity starts at the
     * set-password screen.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(TestVault(password = null)).around(rule)

    @Test fun firstRunSetsPasswordAndOpensTheLibrary() {
        val app = rule.activity.application as LibreCrateApplication
        rule.waitForText("Protect Your Documents")
        rule.onNodeWithText("Password").performTextInput("abc")
        rule.onNodeWithText("Confirm Password").performTextInput("abc")
        rule.onNodeWithText("Set Password").performClick()
        rule.onNodeWithText("Password must be at least 6 characters").assertExists()
        // performTextInput appends, so Password now holds abcdefghi while Confirm still holds abc,
        // which triggers the mismatch check.
        rule.onNodeWithText("Password").performTextInput("defghi")
        rule.onNodeWithText("Set Password").performClick()
        rule.onNodeWithText("Passwords do not match").assertExists()
        // Appending the same text makes Confirm abcdefghi as well, so the two match and nine
        // characters pass the length rule.
        rule.onNodeWithText("Confirm Password").performTextInput("defghi")
        rule.onNodeWithText("Set Password").performClick()
        rule.waitForNoText("Protect Your Documents")
        assertTrue(app.passwordManager().hasPassword())
        assertTrue(app.vaultRepository.db != null)

        // Leaving the foreground drops the key.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        assertNull(app.passwordManager().keyProvider.key)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class UnlockTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * unlocked = false makes TestVault set the password but drop the key, so the app starts at the
     * unlock screen.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(TestVault(unlocked = false)).around(rule)

    @Test fun wrongPasswordShowsErrorRightOneOpensTheLibrary() {
        val app = rule.activity.application as LibreCrateApplication
        rule.waitForText("Enter your password to unlock")
        rule.onNodeWithText("Password").performTextInput("wrong-pass")
        rule.onNodeWithText("Unlock").performClick()
        rule.waitForText("Wrong password")
        // A wrong password must not leave a key behind.
        assertNull(app.passwordManager().keyProvider.key)
        rule.onNodeWithText("Password").performTextReplacement("secret-pass")
        rule.onNodeWithText("Unlock").performClick()
        rule.waitFor { app.vaultRepository.db != null }
        // The open database and the cleared Unlocking... message are awaited separately before the
        // prompt is checked to be gone.
        rule.waitForNoText("Unlocking...")
        rule.onNodeWithText("Enter your password to unlock").assertDoesNotExist()
    }
}
