/*
 * Queries the content resolver for just the display-name column. A null cursor, an empty cursor or
 * a null value falls back to the URI's last path segment, and failing that to "Document".
 */
package app.document.ui

import android.net.Uri
import android.provider.OpenableColumns

/** The file name behind [uri]: the provider's display name, else the last path segment. */
class DisplayNameTask(private val viewModel: LibraryViewModel, private val uri: Uri) {
    fun run(): String {
        val name = viewModel.app.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
        return name ?: uri.lastPathSegment ?: "Document"
    }
}
