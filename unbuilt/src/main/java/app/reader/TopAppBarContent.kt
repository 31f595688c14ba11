/*
 * Fills the top bar's action slot once titleState holds a document: a button that opens a
 * dropdown, plus the dropdown, whose items come from DropdownMenuContent. The open or closed flag
 * is a remembered Boolean state local to this composable. One remembered StateActionLambda sets it
 * to true and another sets it to false, and the items receive it as their menuExpanded state. With
 * no document nothing is emitted.
 */
package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.library.Document

/** Top app bar actions: a menu button that opens the reader's dropdown menu once a document is loaded. */
class TopAppBarContent(
    private val titleState: MutableState<Document?>,
    private val viewModel: ReaderViewModel,
    private val contentState: MutableState<Any?>,
    private val menuState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val zoomState: MutableState<Any?>
) : (C.g0_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: C.g0_2,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (titleState.value != null) {
            composer.startReplaceableGroup(-1212148842)
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                // Starts false, so the menu is closed when the bar first shows a document.
                rememberedValue = mutableStateOf(false)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val snapshotState = rememberedValue as MutableState<Any?>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1212148762)
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                // Id 16 sets the flag to true; id 17 further down sets it back to false.
                rememberedValue = StateActionLambda(snapshotState, 16)
                composer.updateRememberedValue(rememberedValue)
            }
            val openMenu = rememberedValue as Function0<*>
            composer.endReplaceableGroup()
            R.D0_2.j(
                openMenu,
                null,
                false,
                null,
                null,
                ReaderScreenSingletons.menuButtonIcon,
                composer,
                196614
            )
            // Reading the flag here makes any change to it recompose this function and reach the
            // dropdown as its expanded value.
            val value = snapshotState.value as Boolean
            composer.startReplaceableGroup(-1212148376)
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = StateActionLambda(snapshotState, 17)
                composer.updateRememberedValue(rememberedValue)
            }
            val closeMenu = rememberedValue as Function0<*>
            composer.endReplaceableGroup()
            // The states are mapped by position: contentState becomes the menu's sheetState,
            // menuState its bookmarkState, pageState its exportState and zoomState its printState.
            // searchState keeps its role.
            val menuContent = c0.f_2.b(
                composer,
                1442351294,
                DropdownMenuContent(
                    titleState,
                    viewModel,
                    snapshotState,
                    contentState,
                    menuState,
                    searchState,
                    pageState,
                    zoomState
                )
            )
            R.D0_2.e(
                value,
                closeMenu,
                null,
                0L,
                null,
                null,
                menuContent,
                composer,
                1572912
            )
        }
    }
}
