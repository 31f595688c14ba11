/*
 * Three-argument composable body shared by two dropdown menus, with mode choosing which one. p2 is
 * cast to the composer and p3 to the changed flags, and p1 is never read. Mode 0 emits one D0_2.f
 * entry per MenuOption. Any other mode emits a fixed list of seven document-type entries whose
 * click handlers are TypeSelectLambda instances with modes 1 to 7, all sharing this view model and
 * openState.
 */
package app.document.ui

import A0.M
import R.D0_2
import U.Y_2
import app.ui.compose.DocumentScreenCallbacks
import kotlin.jvm.internal.Lambda

class DropdownMenuContentLambda(
    val viewModel: DocumentViewModel,
    val openState: Y_2<Boolean>,
    val mode: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as U.m
                val changed = (p3 as Number).toInt()
                // When p3 masked with 0x51 equals 16 and z() returns true, app.dispatch.M() runs
                // instead of emitting entries. For example, p3 = 16 gives 16 and 0x51 = 16, but p3
                // = 17 gives 17 and takes the else branch.
                if ((changed and 0x51) == 16 && (composer as U.q_2).z()) {
                    app.dispatch.M()
                } else {
                    // Entries follow the declaration order of MenuOption, and the option is passed
                    // to both the label callbacks and M.
                    for (option in MenuOption.entries) {
                        D0_2.f(
                            c0.f_2.b(composer, -283660604, DocumentScreenCallbacks(7, option)),
                            M(viewModel, option, openState, 7),
                            null, null, null, false, null, null, null, composer, 6, 508
                        )
                    }
                }
            }
            else -> {
                val composer = p2 as U.m
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as U.q_2).z()) {
                    app.dispatch.M()
                } else {
                    // The all-types entry passes no icon and the trailing pair 6, 508, unlike the
                    // six entries below, which pass an icon with 3078, 500. Its TypeSelectLambda
                    // mode 1 sets the type filter to null.
                    D0_2.f(LibraryComposableSingletons.allTypesLabel, TypeSelectLambda(viewModel, openState, 1), null, null, null, false, null, null, null, composer,
                        6, 508)
                    D0_2.f(LibraryComposableSingletons.pdfLabel, TypeSelectLambda(viewModel, openState, 2), null, LibraryComposableSingletons.pdfIcon, null, false, null, null, null, composer, 3078, 500)
                    D0_2.f(LibraryComposableSingletons.epubLabel, TypeSelectLambda(viewModel, openState, 3), null, LibraryComposableSingletons.epubIcon, null, false, null, null, null, composer, 3078, 500)
                    D0_2.f(LibraryComposableSingletons.cbzLabel, TypeSelectLambda(viewModel, openState, 4), null, LibraryComposableSingletons.cbzIcon, null, false, null, null, null, composer, 3078, 500)
                    D0_2.f(LibraryComposableSingletons.pkpassLabel, TypeSelectLambda(viewModel, openState, 5), null, LibraryComposableSingletons.pkpassIcon, null, false, null, null, null, composer, 3078, 500)
                    D0_2.f(LibraryComposableSingletons.imageLabel, TypeSelectLambda(viewModel, openState, 6), null, LibraryComposableSingletons.imageIcon, null, false, null, null, null, composer, 3078, 500)
                    D0_2.f(LibraryComposableSingletons.noteLabel, TypeSelectLambda(viewModel, openState, 7), null, LibraryComposableSingletons.noteIcon, null, false, null, null, null, composer, 3078, 500)
                }
            }
        }
        return Unit
    }
}
