/*
 * Turns the reader's two actions into no-argument functions that return Unit. The kind picks the
 * action: 0 closes the activity, and any other value toggles the current book's favorite.
 */
package app.reader

import com.librecrate.app.ui.viewer.EpubReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class ReaderCallbacks(private val activity: EpubReaderActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> run {
                activity.finish()
                return Unit
            }
            else -> {
                val bookId = activity.bookId
                // With no book id, the favorite action does nothing.
                if (bookId != null) {
                    // The toggle runs on the IO dispatcher in the activity's lifecycle scope, so
                    // it is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        FavoriteToggleTask(activity, bookId = bookId).run()
                    }
                }
                return Unit
            }
        }
    }
}
