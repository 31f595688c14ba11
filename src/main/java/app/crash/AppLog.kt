/*
 * Records errors to logcat and appends formatted entries to a file in the app's files directory.
 * Each call also bumps a process-wide atomic counter.
 */
package app.crash

import android.content.Context
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/** The app's error log: logcat plus a file, `error_log.txt` under the app's files. */
object AppLog {
    /** How many errors were logged since the process started. */
    @JvmField
    val counter = AtomicInteger(0)

    fun format(tag: String, message: String, throwable: Throwable?): String {
        // Locale.US keeps the timestamp's digits and format the same whatever the device locale.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // The entry ends in a newline with or without a trace, and write adds one more, so entries
        // are separated by a blank line.
        val trace = throwable?.let { StringWriter().also { w -> it.printStackTrace(PrintWriter(w)) }.toString() } ?: ""
        return "$time [$tag] $message\n$trace"
    }

    fun write(context: Context, text: String) {
        File(context.filesDir, "error_log.txt").appendText(text + "\n")
    }

    @JvmStatic
    fun error(context: Context?, tag: String, message: String, throwable: Throwable?) {
        counter.incrementAndGet()
        Log.e(tag, message, throwable)
        // runCatching keeps a failing file write from throwing out of the error path. The counter
        // and logcat are updated even when context is null.
        if (context != null) runCatching { write(context, format(tag, message, throwable)) }
    }
}
