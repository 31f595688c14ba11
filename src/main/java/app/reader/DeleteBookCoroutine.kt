/*
 * Deletes a book from the vault on the IO dispatcher, then finishes the hosting activity on the
 * main dispatcher. The class only holds the inputs, and the caller supplies the coroutine that
 * runs run.
 */
package app.reader

import androidx.fragment.app.FragmentActivity
import app.library.Document
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the book's stored document and then closes the hosting activity, each step dispatched
 * separately.
 */
class DeleteBookCoroutine(
    val application: LibreCrateApplication,
    val book: Document,
    val fragment: FragmentActivity?,
) {
    suspend fun run() {
        // Taken from the application once, before any dispatch.
        val repository = application.vaultRepository

        // Deletion runs before the close so the activity is not finished while removal is still
        // pending.
        withContext(Dispatchers.IO) {
            repository.deleteDocumentFull(book.id)
        }

        // A null fragment is passed through as is.
        withContext(Dispatchers.Main) {
            fragment?.finish()
        }
    }
}
