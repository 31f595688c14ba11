package app.reader

import androidx.compose.runtime.Composable

object ReaderComposables {
    @Composable
    fun showReaderScreen(documentId: String, isNewNote: Boolean, pageNumber: Int, onBack: () -> Any?, viewModel: Any?, onClose: () -> Any?) {
    }
}
