/*
 * Calls the not-found callback only when the shared result state holds exactly the "Document not
 * found" text; any other value does nothing.
 */
package app.reader

import androidx.compose.runtime.MutableState

class DocumentNotFoundHandler(
    private val onNotFound: () -> Any?,
    private val result: MutableState<String?>
) {
    operator fun invoke() {
        if (result.value == "Document not found") onNotFound()
    }
}
