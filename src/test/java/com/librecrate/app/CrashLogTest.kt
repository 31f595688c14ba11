/*
 * Starts MainActivity, then checks that the default uncaught-exception handler it leaves behind is
 * a CrashHandler. It also checks that feeding that handler an error appends the thread and the
 * exception to error_log.txt.
 */
package com.librecrate.app

import app.crash.CrashHandler
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    @Test fun anUncaughtErrorIsWrittenToTheAppLog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler)
        // runCatching lets the test go on to read the log even if the handler throws.
        runCatching { handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom")) }
        val log = File(activity.filesDir, "error_log.txt").readText()
        assertTrue(log.contains("Crash on thread") && log.contains("IllegalStateException: boom"))
    }
}
