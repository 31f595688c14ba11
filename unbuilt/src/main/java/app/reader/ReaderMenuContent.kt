/*
 * Supplies the reader's top-bar actions and the items of its overflow dropdown through one
 * composable function, with kind choosing the part. Kind 1 draws two icon buttons and a dropdown,
 * but only when a book is present. The dropdown's open flag is a state stored through the
 * composer. The dropdown's content is a new kind-0 instance that receives this open flag as its
 * menuVisible. Kind 0 draws page, title, bookmark, search and expanded items. Each click handler
 * sets its item's menuVisible to false and updates the matching state. Most handlers are created
 * once and stored through d0; the bookmark handler is also rebuilt when actions changes.
 */
package app.reader

import app.library.Document
import app.ui.StateComposableLambda

class ReaderMenuContent private constructor(
    val kind: Int,
    val book: Document?,
    val menuVisible: U.Y_2<Boolean>,
    val actions: ReaderActions,
    val pageState: U.Y_2<Any?>,
    val titleState: U.Y_2<Any?>,
    val titleDialogState: U.Y_2<Any?>,
    val bookmarkState: U.Y_2<Any?>,
    val searchState: U.Y_2<Any?>,
    val expandedState: U.Y_2<Any?>,
) : Function3<Any, Any, Int, Unit> {

    /**
     * Taking book first gives kind 1, the top-bar actions; the other constructor takes actions
     * first and gives kind 0.
     */
    constructor(
        book: Document?,
        menuVisible: U.Y_2<Boolean>,
        actions: ReaderActions,
        pageState: U.Y_2<Any?>,
        titleState: U.Y_2<Any?>,
        titleDialogState: U.Y_2<Any?>,
        bookmarkState: U.Y_2<Any?>,
        searchState: U.Y_2<Any?>,
        expandedState: U.Y_2<Any?>,
    ) : this(
        kind = 1,
        book = book,
        menuVisible = menuVisible,
        actions = actions,
        pageState = pageState,
        titleState = titleState,
        titleDialogState = titleDialogState,
        bookmarkState = bookmarkState,
        searchState = searchState,
        expandedState = expandedState,
    )

    /**
     * Kind 0 is the dropdown body. topAppBarActions creates it and passes the dropdown's own open
     * state as menuVisible, so its items close the dropdown.
     */
    constructor(
        actions: ReaderActions,
        menuVisible: U.Y_2<Boolean>,
        pageState: U.Y_2<Any?>,
        book: Document?,
        titleState: U.Y_2<Any?>,
        titleDialogState: U.Y_2<Any?>,
        bookmarkState: U.Y_2<Any?>,
        searchState: U.Y_2<Any?>,
        expandedState: U.Y_2<Any?>,
    ) : this(
        kind = 0,
        book = book,
        menuVisible = menuVisible,
        actions = actions,
        pageState = pageState,
        titleState = titleState,
        titleDialogState = titleDialogState,
        bookmarkState = bookmarkState,
        searchState = searchState,
        expandedState = expandedState,
    )

    /**
     * scope is ignored by both parts.
     */
    override fun invoke(scope: Any, composer: Any, changed: Int) {
        when (kind) {
            0 -> dropdownMenuContent(composer, changed)
            else -> topAppBarActions(composer, changed)
        }
    }

    private fun dropdownMenuContent(composer: Any, changed: Int) {
        // When the bits under mask 81 equal 16 and z() returns true, only M() runs and no item is
        // drawn.
        if ((changed and 81) == 16 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            val pageLabel = ReaderComposables.pageItemLabel
            val composerImpl = composer as U.q_2
            composerImpl.R(1913970187)
            var pageClick = composerImpl.H()
            val empty = U.l.a
            // A handler is created only when H() returns the U.l.a sentinel, and it is then passed
            // to d0. The same pattern repeats for each stored handler below.
            if (pageClick === empty) {
                // ResetStateLambda kind 0 sets menuVisible to false and pageState to true.
                pageClick = ResetStateLambda(menuVisible, pageState, 0)
                composerImpl.d0(pageClick)
            }
            composerImpl.r(false)
            R.D0_2.f(
                pageLabel,
                pageClick as () -> Unit,
                null,
                ReaderComposables.pageItemIcon,
                null,
                false,
                null,
                null,
                null,
                composerImpl,
                3126,
                500,
            )
            // The title handler is built anew on every call. With kind 1 it clears menuVisible,
            // copies book.title into titleState and sets titleDialogState to true.
            R.D0_2.f(
                ReaderComposables.titleItemLabel,
                ReaderActionLambda(
                    book,
                    menuVisible,
                    titleState,
                    titleDialogState,
                ),
                null,
                ReaderComposables.titleItemIcon,
                null,
                false,
                null,
                null,
                null,
                composerImpl,
                3078,
                500,
            )
            // The bookmark label and icon both come from a StateComposableLambda over
            // bookmarkState, with kinds 26 and 27.
            val bookmarkLabel = c0.f_2.b(composerImpl, 1704087368, StateComposableLambda(bookmarkState, 26))
            composerImpl.R(1913970623)
            val actionsChanged = composerImpl.f(actions)
            var bookmarkClick = composerImpl.H()
            // Unlike the other handlers, this one is also rebuilt when f(actions) returns true,
            // because it captures actions as well as the two states.
            if (actionsChanged || bookmarkClick === empty) {
                bookmarkClick = A0.M(
                    actions,
                    menuVisible,
                    bookmarkState,
                    14,
                )
                composerImpl.d0(bookmarkClick)
            }
            composerImpl.r(false)
            R.D0_2.f(
                bookmarkLabel,
                bookmarkClick as () -> Unit,
                null,
                c0.f_2.b(
                    composerImpl,
                    383469477,
                    StateComposableLambda(bookmarkState, 27),
                ),
                null,
                false,
                null,
                null,
                null,
                composerImpl,
                3078,
                500,
            )
            val searchLabel = ReaderComposables.searchItemLabel
            composerImpl.R(1913970877)
            var searchClick = composerImpl.H()
            if (searchClick === empty) {
                // ResetStateLambda kind 1 sets menuVisible to false and searchState to true.
                searchClick = ResetStateLambda(menuVisible, searchState, 1)
                composerImpl.d0(searchClick)
            }
            composerImpl.r(false)
            R.D0_2.f(
                searchLabel,
                searchClick as () -> Unit,
                null,
                ReaderComposables.searchItemIcon,
                null,
                false,
                null,
                null,
                null,
                composerImpl,
                3126,
                500,
            )
            val expandedLabel = ReaderComposables.expandedItemLabel
            composerImpl.R(1913971066)
            var expandedClick = composerImpl.H()
            if (expandedClick === empty) {
                // ResetStateLambda kind 2 sets menuVisible to false and expandedState to true.
                expandedClick = ResetStateLambda(menuVisible, expandedState, 2)
                composerImpl.d0(expandedClick)
            }
            composerImpl.r(false)
            R.D0_2.f(
                expandedLabel,
                expandedClick as () -> Unit,
                null,
                ReaderComposables.expandedItemIcon,
                null,
                false,
                null,
                null,
                null,
                composerImpl,
                3126,
                500,
            )
        }
    }

    private fun topAppBarActions(composer: Any, changed: Int) {
        if ((changed and 81) == 16 && (composer as U.q_2).z()) {
            composer.M()
        } else if (book != null) {
            val composerImpl = composer as U.q_2
            composerImpl.R(-1118684371)
            var actionClick = composerImpl.H()
            val empty = U.l.a
            if (actionClick === empty) {
                // The first button's handler is a StateUpdateLambda of kind 3 over menuVisible.
                actionClick = StateUpdateLambda(menuVisible, 3)
                composerImpl.d0(actionClick)
            }
            composerImpl.r(false)
            R.D0_2.j(
                actionClick as () -> Unit,
                null,
                false,
                null,
                null,
                ReaderComposables.actionIcon,
                composerImpl,
                196614,
            )
            composerImpl.R(-1118684257)
            var menuExpanded = composerImpl.H()
            if (menuExpanded === empty) {
                // The dropdown's open flag is built from false by U.r_2.H and stored through d0
                // the first time only.
                menuExpanded = U.r_2.H(
                    false,
                    U.Q_2.t,
                )
                composerImpl.d0(menuExpanded)
            }
            val menuExpandedState =
                menuExpanded as U.Y_2<Boolean>
            // The value returned by c_2.d is tested against the same sentinel before the open
            // handler is created.
            var openMenu = android.support.v4.media.c_2.d(composerImpl, false, -1118684177)
            if (openMenu === empty) {
                openMenu = StateUpdateLambda(menuExpandedState, 4)
                composerImpl.d0(openMenu)
            }
            composerImpl.r(false)
            R.D0_2.j(
                openMenu as () -> Unit,
                null,
                false,
                null,
                null,
                ReaderComposables.menuIcon,
                composerImpl,
                196614,
            )
            // visible is read from the open flag on each call and passed to D0_2.e, together with
            // the dismiss handler and the kind-0 content.
            val visible = menuExpandedState.value
            composerImpl.R(-1118684030)
            var dismissMenu = composerImpl.H()
            if (dismissMenu === empty) {
                dismissMenu = StateUpdateLambda(menuExpandedState, 5)
                composerImpl.d0(dismissMenu)
            }
            composerImpl.r(false)
            R.D0_2.e(
                visible,
                dismissMenu as () -> Unit,
                null,
                0L,
                null,
                null,
                c0.f_2.b(
                    composerImpl,
                    1923050896,
                    ReaderMenuContent(
                        actions,
                        menuExpandedState,
                        pageState,
                        book,
                        titleState,
                        titleDialogState,
                        bookmarkState,
                        searchState,
                        expandedState,
                    ),
                ),
                composerImpl,
                1572912,
            )
        }
    }

    companion object {
        @JvmStatic
        fun setBooleanState(state: U.Y_2<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
