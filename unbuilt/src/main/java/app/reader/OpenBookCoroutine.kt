package app.reader

import androidx.fragment.app.FragmentActivity
import app.library.Document
import com.librecrate.app.LibreCrateApplication

/**
 * Deletes the book's stored document and then closes the hosting activity, each step dispatched
 * separately.
 */
class OpenBookCoroutine(
    val application: LibreCrateApplication,
    val book: Document,
    val fragment: FragmentActivity?,
) {
    suspend fun run() {
        val repository = application.repository

        // Deletion runs before the close so the activity is not finished while removal is still
        // pending.
        z6.A.B(z6.I_2.b) {
            deleteDocumentFullAction(repository, book.id)
        }

        // A null fragment is passed through as is.
        z6.A.B(E6.m.a) {
            closeActivity(fragment)
        }
    }
}
