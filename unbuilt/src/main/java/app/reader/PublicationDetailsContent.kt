/*
 * A composable that passes the document, index, publication, optional position and both callbacks
 * unchanged to showReaderOverlay.
 */
package app.reader

import app.library.Document
import androidx.compose.runtime.Composable
import org.readium.r2.shared.publication.Publication

@Composable
internal fun PublicationDetailsContent(
    bookRecord: Document,
    index: Int,
    publication: Publication,
    position: Int?,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    showReaderOverlay(bookRecord, index, publication, position, onSelect, onDismiss)
}
