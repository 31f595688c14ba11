/*
 * One two-argument composable lambda type serves four unrelated call sites. Each constructor
 * stores its arguments in the generic slots first to seventh plus flags, and sets mode so that
 * invoke knows how to cast them back. Mode 0 forwards to LibraryScreenKt.LibraryContent, mode 1
 * wraps a ReaderLayoutContent, mode 2 forwards to K_2.a and mode 3 to
 * androidx.compose.animation.a_2.a. Slot assignments must stay identical between a constructor and
 * its invoke branch, because the casts there assume them.
 */
package app.document.ui

import C.l0_2
import R.D0_2
import R.K_2
import R.l4_2
import U.Y_2
import androidx.fragment.app.L_2
import app.navigation.graph.DocumentActions
import app.navigation.graph.OpenDocumentAction
import app.reader.ComposableSingletons
import app.reader.ReaderLayoutContent
import app.ui.compose.DocumentScreenCallbacks
import kotlin.jvm.internal.Lambda
import x.g0_2

// Several composable lambdas share this class; mode selects which content is invoked.
class ScreenContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 to 3 by whichever constructor ran; invoke takes the mode 3 branch for any value
     * other than 0, 1 or 2.
     */
    val mode: Int
    /**
     * Untyped slots whose meaning depends on mode; the constructors do not always fill them in
     * parameter order.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val flags: Int

    constructor(
        state: OpenDocumentAction,
        callbacks: DocumentScreenCallbacks,
        actions: DocumentActions,
        primaryAction: Function0<*>,
        items: List<*>,
        secondaryAction: Function0<*>,
        viewModel: DocumentViewModel,
        flags: Int
    ) : super(2) {
        mode = 0
        first = state
        second = callbacks
        third = actions
        fourth = primaryAction
        fifth = items
        sixth = secondaryAction
        seventh = viewModel
        this.flags = flags
    }

    constructor(
        activity: L_2,
        index: Int,
        onAction: Function0<*>,
        firstState: Y_2<*>,
        secondState: Y_2<*>,
        thirdState: Y_2<*>,
        fourthState: Y_2<*>,
        fifthState: Y_2<*>
    ) : super(2) {
        mode = 1
        first = activity
        // In this mode flags holds the index rather than change flags, and invoke passes it to
        // ReaderLayoutContent unchanged.
        flags = index
        fourth = onAction
        second = firstState
        third = secondState
        // The third and fourth states go to sixth and fifth. Because invoke reads sixth before
        // fifth, ReaderLayoutContent receives them in the original order.
        sixth = thirdState
        fifth = fourthState
        seventh = fifthState
    }

    constructor(
        modifier: g0.p_2,
        content: c0.a_2,
        textStyle: I0.x_2,
        titleSlot: Function2<*, *, *>,
        actionsSlot: Function3<*, *, *, *>,
        insets: l0_2,
        colors: l4_2,
        flags: Int
    ) : super(2) {
        mode = 2
        first = modifier
        second = content
        third = textStyle
        fourth = titleSlot
        // actionsSlot goes to sixth and insets to fifth; invoke passes sixth before fifth, which
        // restores the parameter order for K_2.a.
        sixth = actionsSlot
        fifth = insets
        seventh = colors
        this.flags = flags
    }

    constructor(
        transition: g0_2,
        visible: Function1<*, *>,
        modifier: g0.p_2,
        enter: w.z_2,
        exit: w.A,
        shouldDispose: Function2<*, *, *>,
        content: c0.a_2,
        flags: Int
    ) : super(2) {
        mode = 3
        first = transition
        // visible is cast to Lambda at construction, so a Function1 that is not a Lambda subclass
        // throws ClassCastException here, before invoke ever runs.
        second = visible as Lambda<*>
        third = modifier
        fourth = enter
        sixth = exit
        fifth = shouldDispose
        seventh = content
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as U.m
                // The expression flags or 1 sets bit 0 before calling Q: flags 6 becomes 7, while
                // flags 7 stays 7. p2 is not read in this mode.
                val changed = U.r_2.Q(flags or 1)
                LibraryScreenKt.LibraryContent(
                    first as OpenDocumentAction,
                    second as DocumentScreenCallbacks,
                    third as DocumentActions,
                    fourth as Function0<*>,
                    fifth as List<*>,
                    sixth as Function0<*>,
                    seventh as DocumentViewModel,
                    composer,
                    changed
                )
            }
            1 -> {
                val composer = p1 as U.m
                // Here p2 carries the change flags. With p2 = 2 the 0xb mask gives 2, so
                // app.dispatch.M() runs if z() is true; p2 = 3 gives 3 and the content is built.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    app.dispatch.M()
                } else {
                    D0_2.s(
                        ReaderLayoutContent(
                            first as L_2,
                            flags,
                            fourth as Function0<*>,
                            second as Y_2<*>,
                            third as Y_2<*>,
                            sixth as Y_2<*>,
                            fifth as Y_2<*>,
                            seventh as Y_2<*>
                        ),
                        null, false, null, null, null, null, null, null,
                        ComposableSingletons.mainContent, composer, 805306368, 510
                    )
                }
            }
            2 -> {
                val composer = p1 as U.m
                val changed = U.r_2.Q(flags or 1)
                K_2.a(
                    first as g0.p_2,
                    second as c0.a_2,
                    third as I0.x_2,
                    fourth as Function2<*, *, *>,
                    sixth as Function3<*, *, *, *>,
                    fifth as l0_2,
                    seventh as l4_2,
                    composer,
                    changed
                )
            }
            else -> {
                val composer = p1 as U.m
                // Same flags or 1 adjustment as modes 0 and 2; p2 is unused.
                val changed = U.r_2.Q(flags or 1)
                androidx.compose.animation.a_2.a(
                    first as g0_2,
                    second as Function1<*, *>,
                    third as g0.p_2,
                    fourth as w.z_2,
                    sixth as w.A,
                    fifth as Function2<*, *, *>,
                    seventh as c0.a_2,
                    composer,
                    changed
                )
            }
        }
        return Unit
    }
}
