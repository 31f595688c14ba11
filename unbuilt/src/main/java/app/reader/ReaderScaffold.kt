package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.library.Document
import app.library.DocumentActions
import app.ui.ActionContent

/** Composes the reader's top app bar with its title, navigation icon and actions. */
class ReaderScaffold(
    private val titleState: MutableState<Document?>,
    private val documentInfo: DocumentActions,
    private val viewModel: ReaderViewModel,
    private val pageState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val pageCountState: MutableState<Any?>,
    private val zoomState: MutableState<Any?>,
    private val themeState: MutableState<Any?>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bits 11 of changed are the skip flags; the body is skipped when nothing changed and
        // skipping is allowed.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = c0.f_2.b(composer, 1972057441, ReaderOverlayContent(titleState, 3))
            val navigationIcon = c0.f_2.b(composer, 2095339107, ActionContent(15, documentInfo))
            val actions = c0.f_2.b(
                composer,
                -885164404,
                TopAppBarContent(titleState, viewModel, pageState, searchState, pageCountState, zoomState, themeState)
            )
            // The container color comes from the current color scheme, so the bar follows theme
            // changes.
            val colorScheme = composer.consume(R.u0_2.a) as R.s0_2
            R.K_2.b(title, null, navigationIcon, actions, null, R.D0_2.F(colorScheme.p_3, composer), composer, 3462, 82)
        }
    }
}
