/*
 * Hosts the main Compose UI and keeps FLAG_SECURE in step with the "screenshots_enabled"
 * preference through a listener registered for the activity's lifetime. It also collects URIs from
 * send and view intents into entries for the library to import.
 */
package com.librecrate.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import app.setup.MainContent
import app.setup.ScreenshotPrefListener

class MainActivity : FragmentActivity() {
    /** Files shared or opened into the app, waiting for the library to import them. */
    val entries = mutableStateOf<List<Uri>>(emptyList())

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so a listener
     * created inline could be collected and stop firing.
     */
    private val screenshotListener = ScreenshotPrefListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSharedPreferences("app_preferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(screenshotListener)
        // Applied before setContent so that the first frame is already covered by the flag.
        applyScreenshotSetting()
        // Reads the launching intent here; later intents arrive through onNewIntent.
        takeEntries(intent)
        setContent { MainContent(application as LibreCrateApplication, this, 2)() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        takeEntries(intent)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        getSharedPreferences("app_preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(screenshotListener)
        super.onDestroy()
    }

    /** Screenshots are blocked (FLAG_SECURE) unless the privacy setting allows them. */
    fun applyScreenshotSetting() {
        // The default of false keeps screenshots blocked until the setting is turned on.
        if (getSharedPreferences("app_preferences", MODE_PRIVATE).getBoolean("screenshots_enabled", false)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun takeEntries(intent: Intent?) {
        // A SEND without a stream, a SEND_MULTIPLE without a list, or any other action yields an
        // empty list.
        val uris = when (intent?.action) {
            Intent.ACTION_SEND -> listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
            Intent.ACTION_SEND_MULTIPLE -> IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
            Intent.ACTION_VIEW -> listOfNotNull(intent.data)
            else -> emptyList()
        }
        // New URIs are appended rather than replacing the list, so URIs not yet imported are kept:
        // two pending plus one new share gives three. An empty result leaves the state untouched
        // and causes no recomposition.
        if (uris.isNotEmpty()) entries.value = entries.value + uris
    }
}
