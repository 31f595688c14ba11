/*
 * Packs the file's absolute path, the document id and an optional section into an intent for the
 * EPUB reader activity and starts it from the given context. onLaunched runs as soon as
 * startActivity returns, not when the reader appears.
 */
package app.reader

import android.content.Context
import android.content.Intent
import app.library.Document
import com.librecrate.app.ui.viewer.EpubReaderActivity
import java.io.File

/** Starts [EpubReaderActivity] for [document] and then runs [onLaunched]. */
class ReaderLaunchSuspend(
    private val context: Context,
    private val file: File,
    private val document: Document,
    private val targetSection: Int,
    private val onLaunched: () -> Any?
) {
    suspend fun launch() {
        Intent(context, EpubReaderActivity::class.java).also { intent ->
            intent.putExtra("file_path", file.absolutePath)
            intent.putExtra("document_id", document.id)
            // A negative section adds no extra: -1 sends nothing, while 0 is sent.
            if (targetSection >= 0) intent.putExtra("target_section", targetSection)
            context.startActivity(intent)
        }
        onLaunched.invoke()
    }
}
