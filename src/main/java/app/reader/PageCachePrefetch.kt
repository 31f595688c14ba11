package app.reader

import androidx.fragment.app.FragmentActivity
import com.librecrate.app.LibreCrateApplication
import kotlinx.coroutines.CoroutineScope

class PageCachePrefetch(
    private val activity: FragmentActivity?,
    private val bookId: String,
    private val pageId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null activity, a non-LibreCrateApplication application or an unknown book all end the
        // call silently with nothing written.
        val application = activity?.application as? LibreCrateApplication ?: return
        val book = application.vaultRepository.getDocument(bookId) ?: return
        // Writes pageId as the book's current page and passes back the stored favourite flag so
        // this update leaves it unchanged.
        application.vaultRepository.updateDocument(bookId, pageId, book.isFavorite)
    }
}
