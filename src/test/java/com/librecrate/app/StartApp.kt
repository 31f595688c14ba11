/*
 * Boots MainActivity once under Robolectric's native graphics, so drawing yields real pixels. It
 * then runs a second of main-looper work so the first screen settles, saves the screen through
 * Screenshots and prints the PNG's path.
 */
package com.librecrate.app

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Starts the app: launches MainActivity under Robolectric and leaves target/screenshots/start.png (run by ./start). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi")
class StartApp {
    @Test fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("first screen: " + Screenshots.capture(activity, "start").absolutePath)
    }
}
