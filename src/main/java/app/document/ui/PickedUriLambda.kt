/*
 * Single-argument callback: mode 0 casts the value to a String and sets it as the search query,
 * and any other mode treats it as a list of picked URIs to import.
 */
package app.document.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class PickedUriLambda(
    val viewModel: LibraryViewModel,
    val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val query = value as String
                viewModel.setSearchQuery(query)
            }
            else -> {
                val uris = value as List<*>
                // Imports the picked documents in the view model's scope.
                if (!uris.isEmpty()) {
                    // The Uri cast runs inside the launched coroutine, not in invoke.
                    viewModel.viewModelScope.launch { ImportDocumentsTask(uris.map { it as Uri }, viewModel).run() }
                }
            }
        }
        return Unit
    }
}
