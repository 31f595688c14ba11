/*
 * Draws the reader's Material 3 top bar. The title lambda reads titleState, so the bar updates
 * when the document arrives. The back arrow calls onBack. The action slot passes the view model
 * and all dialog and settings states unchanged to TopAppBarContent.
 */
package app.reader

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import app.library.Document

/** Composes the reader's top app bar with its title, navigation icon and actions. */
class ReaderScaffold(
    private val titleState: MutableState<Document?>,
    private val onBack: () -> Any?,
    private val viewModel: ReaderViewModel,
    private val infoState: MutableState<Any?>,
    private val renameTitle: MutableState<Any?>,
    private val renameState: MutableState<Any?>,
    private val deleteState: MutableState<Any?>,
    private val pdfSettingsState: MutableState<Any?>
) {
    /**
     * TopAppBar is marked experimental in Material 3, so an opt-in is required.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // With no document the title is an empty string. A long title is cut to one line with an
        // ellipsis.
        TopAppBar(
            title = { Text(text = titleState.value?.title ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1) },
            navigationIcon = {
                IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            },
            actions = { TopAppBarContent(titleState, viewModel, infoState, renameTitle, renameState, deleteState, pdfSettingsState) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
        )
    }
}
