/*
 * Composes the reader's top bar with the document title and a navigation button driven by
 * navigationState. The reader content, which receives the remaining states, goes in the actions
 * slot.
 */
package app.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.library.Document
import R.LocalReaderColors
import app.ui.compose.ReaderTopBar
import app.ui.compose.topBarColors

@Composable
fun ReaderScreen(
    document: Document,
    navigationState: StateReadable,
    scrollState: MutableState<*>,
    menuState: StateReadable,
    selectionState: MutableState<*>,
    searchState: MutableState<*>,
    pageState: MutableState<*>,
    dialogState: MutableState<*>,
    sheetState: MutableState<*>,
    snackbarState: MutableState<*>,
) {
    // Bar colors come from the top bar color of the current LocalReaderColors value.
    ReaderTopBar(
        title = { DocumentTitle(document) },
        navigationIcon = { NavigationButton(navigationState) },
        actions = {
            ReaderContent(document, scrollState, menuState,
                selectionState, searchState, pageState, dialogState, sheetState, snackbarState)
        },
        colors = topBarColors(LocalReaderColors.current.topBarColor),
    )
}
