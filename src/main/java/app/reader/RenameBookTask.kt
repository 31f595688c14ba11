/*
 * Renames a vault document through a class that is itself a suspending function taking a
 * CoroutineScope, so it can be passed as such a block.
 */
package app.reader

import androidx.fragment.app.FragmentActivity
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only the inputs; each invoke looks the document up again.
 */
class RenameBookTask(
    private val activity: FragmentActivity?,
    private val bookId: String,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null activity, a non-LibreCrateApplication application or an unknown book all end the
        // call silently with nothing written.
        val application = activity?.application as? LibreCrateApplication ?: return
        val book = application.vaultRepository.getDocument(bookId) ?: return
        // Writes the new title and passes back the stored favourite flag so this update leaves it
        // unchanged.
        application.vaultRepository.updateDocument(bookId, title, book.isFavorite)
    }
}
