/*
 * Reads the file path, document id and optional section index from its intent into fields, then
 * hands the whole activity to the reader's Compose content, which places the navigator in
 * containerId.
 */
package com.librecrate.app.ui.viewer

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import app.reader.ReaderContentLambda
import java.io.File

/**
 * The EPUB reader, started by ReaderLaunchSuspend with the decrypted file's path, the document id
 * and an optional reading-order index to open at.
 */
class EpubReaderActivity : FragmentActivity() {
    /** The EPUB file ("file_path"). */
    var file: File? = null

    /** The document's id in the vault ("document_id"). */
    var bookId: String? = null

    /** The reading-order index to go to ("target_section"), or null to resume. */
    var initialPage: Int? = null

    /** The view id of the navigator fragment's container. */
    val containerId: Int by lazy { View.generateViewId() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigator fragment can only be built once EpubOpener has set the fragment factory,
        // so a recreated reader starts afresh (from the saved position) instead of restoring it.
        super.onCreate(null)
        // A missing "file_path" leaves file null.
        file = intent.getStringExtra("file_path")?.let { File(it) }
        bookId = intent.getStringExtra("document_id")
        // hasExtra tells an absent index apart from 0, so 0 opens the first reading-order item
        // while a missing extra means resume.
        initialPage = if (intent.hasExtra("target_section")) intent.getIntExtra("target_section", 0) else null
        setContent { ReaderContentLambda(this, 2)() }
    }
}
