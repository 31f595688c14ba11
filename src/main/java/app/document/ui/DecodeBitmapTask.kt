/*
 * Loads a document's thumbnail bytes on the IO dispatcher and decodes them into a Bitmap, or
 * returns null when none are stored.
 */
package app.document.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecodeBitmapTask(
    private val viewModel: LibraryViewModel,
    private val documentId: String,
) {
    suspend fun run(): Bitmap? {
        val rawBytes = withContext(Dispatchers.IO) { viewModel.repository.loadThumbnail(documentId) }
        return if (rawBytes != null) {
            // Decoding runs on the caller's dispatcher; it also yields null if the bytes are not a
            // decodable image.
            BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.size)
        } else {
            null
        }
    }
}
