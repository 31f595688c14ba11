/*
 * Wraps reader composables in an object for callers. One forwards the viewer route's six arguments
 * unchanged, in order, to ReaderScreen; the other draws a contents row through TocRow.
 */
package app.reader

import androidx.compose.runtime.Composable
import org.readium.r2.shared.publication.Link

/** The viewer route's entry, as the nav graph calls it. */
object ReaderComposables {
    @Composable
    fun showReaderScreen(documentId: String, isNewNote: Boolean, pageNumber: Int, onBack: () -> Any?, viewModel: ReaderViewModel?, onClose: () -> Any?) {
        ReaderScreen(documentId, isNewNote, pageNumber, onBack, viewModel, onClose)
    }

    /** A table-of-contents row (TableOfContentsItem). */
    @Composable
    fun showTocItem(link: Link, depth: Int, isSelected: Boolean, onClick: () -> Unit) = TocRow(link, depth, isSelected, onClick)
}
