/*
 * Shows the given file with ReaderComposables.showPkPass, and both kind branches make the same
 * call.
 */
package app.reader

import androidx.compose.runtime.Composable
import java.io.File

class FileContentWrapper(
    private val file: File,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ReaderComposables.showPkPass(
                file = file
            )
            else -> ReaderComposables.showPkPass(
                file = file
            )
        }
    }
}
