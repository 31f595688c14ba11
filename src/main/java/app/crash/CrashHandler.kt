/*
 * Handles uncaught exceptions by logging the crash to logcat and to the app log through AppLog,
 * then passing it on to the handler that was installed before, if there was one.
 */
package app.crash

import android.util.Log
import com.librecrate.app.LibreCrateApplication

class CrashHandler(
    private val application: LibreCrateApplication,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val tag = "Uncaught"
        val message = "Crash on thread ${thread.name}"
        
        Log.e(tag, message, throwable)
        
        // A failure while writing the app log is only logged, so the crash still reaches the
        // default handler below.
        runCatching {
            AppLog.write(application, AppLog.format(tag, message, throwable))
        }.onFailure {
            Log.e("ErrorLogger", "Failed to write error log", it)
        }

        defaultHandler?.uncaughtException(thread, throwable)
    }
}
