package app.reader

import androidx.compose.runtime.Composable

/** The viewer route's entry, as the nav graph calls it. */
object ReaderComposables {
    @Composable
    fun showReaderScreen(documentId: String, isNewNote: Boolean, pageNumber: Int, onBack: () -> Any?, viewModel: ReaderViewModel?, onClose: () -> Any?) {
        ReaderScreen(documentId, isNewNote, pageNumber, onBack, viewModel, onClose)
    }
}
