/*
 * Asks the activity to reapply its screenshot setting whenever the "screenshots_enabled"
 * preference changes; changes to any other key are ignored.
 */
package app.setup

import android.content.SharedPreferences
import com.librecrate.app.MainActivity

class ScreenshotPrefListener(
    @JvmField val activity: MainActivity,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        when (key) {
            "screenshots_enabled" -> activity.applyScreenshotSetting()
        }
    }
}
