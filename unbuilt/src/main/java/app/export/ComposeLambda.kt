/*
 * Groups several two-argument callbacks in one class, chosen by variant. Variants 0 and 1 pass
 * title, navigation icon and action content to one call for the export and document screens.
 * Variant 2 lays out the tag text field and a row of color swatches, and variant 3 wraps a
 * ReaderActionLambda as a click action. Any other value parses a zip extended timestamp extra
 * field. Each variant casts its four capture slots to the types it expects, so a value put in the
 * wrong slot fails with ClassCastException only when invoked.
 */
package app.export

import A0.Q_2
import B0.b0_2
import C.C_2
import C.f0_2
import C.t
import C.y_2
import F.A
import R.D0_2
import R.K_2
import R.g2
import R.k4_2
import R.o4_2
import R.p4_2
import R.s0_2
import R.u0_2
import U.Y_2
import U.y0_2
import V4.D_2
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.fragment.app.L_2
import app.document.ui.DocumentViewModel
import app.library.Document
import app.library.ui.LibraryScreenState
import app.reader.ReaderActionLambda
import app.tags.ui.TagInputHandler
import app.tags.ui.TagViewModel
import java.io.IOException
import java.io.Serializable
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.Lambda
import m0.E_2
import p.F_2
import y0.U_2

class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 3 are composable content, and any other value is
     * the timestamp parser.
     */
    @JvmField
    val variant: Int

    /**
     * Slot roles differ by variant. second holds the second state (0, 1), the selected color state
     * (2), the document (3) or the modified-time holder. third holds the view model, the host or
     * the access-time holder. fourth holds the screen state, the color list, the scope or the
     * created-time holder. first holds the first state, the text state, the reader state or the
     * parser's source.
     */
    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    @JvmField
    val fourthCapture: Any?

    @JvmField
    val firstCapture: Any?

    constructor(document: Document, host: L_2, scope: E6.d_2, state: Y_2) : super(2) {
        // Slots are filled out of parameter order, with the state going to firstCapture, because
        // variant 3 reads them back from exactly these slots.
        variant = 3
        secondCapture = document
        thirdCapture = host
        fourthCapture = scope
        firstCapture = state
    }

    constructor(textState: Y_2, viewModel: TagViewModel, colors: List<*>, selectedColorState: Y_2) : super(2) {
        // Variant 2 reads the text state from firstCapture and the selected color state from
        // secondCapture, so these two assignments cannot be swapped.
        variant = 2
        firstCapture = textState
        thirdCapture = viewModel
        fourthCapture = colors
        secondCapture = selectedColorState
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Serializable?, variant: Int) : super(2) {
        // Stores the arguments slot for slot under the caller-chosen variant; variants 0, 1 and
        // the parser read first, second, third and fourth in this same order.
        this.variant = variant
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    /**
     * For variants 0 to 3, p1 is the composer and p2 the changed flags. For the parser, p1 is the
     * extra field header id and p2 its data size. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as U.m
                // Nothing changed and the composer may skip this group
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    // Title and navigation icon are built from the same view model and both
                    // states, while the actions piece gets only the first state. The final call
                    // also receives a value derived from the p_3 field of what the composer
                    // returns for colorSchemeLocal.
                    val viewModel = thirdCapture as ExportViewModel
                    val firstState = firstCapture as Y_2
                    val secondState = secondCapture as Y_2
                    val title = c0.f_2.b(composer, -1245056731, b0_2(firstState, secondState, viewModel, 3))
                    val screenState = fourthCapture as LibraryScreenState
                    val navigationIcon = c0.f_2.b(composer, -2031054621, b0_2(viewModel, screenState, firstState, 4))
                    val actions = c0.f_2.b(composer, -210194406, TopBarActionsLambda(firstState, 0))
                    val colorSchemeLocal = u0_2.a
                    K_2.b(title, null, navigationIcon, actions, null,
                            D0_2.F(((composer as U.q_2).k(colorSchemeLocal) as s0_2).p_3, composer), composer, 3462, 82)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    // Same layout as variant 0, but the view model is a DocumentViewModel and the
                    // actions piece also receives the screen state, both states and the view
                    // model.
                    val viewModel = thirdCapture as DocumentViewModel
                    val firstState = firstCapture as Y_2
                    val secondState = secondCapture as Y_2
                    val title = c0.f_2.b(composer, 2114166468, b0_2(firstState, secondState, viewModel, 5))
                    val navigationIcon = c0.f_2.b(composer, 800336582, y_2(firstState, 6, viewModel))
                    val screenState = fourthCapture as LibraryScreenState
                    val actions = c0.f_2.b(composer, -88302481, A(screenState, firstState, secondState, viewModel, 3))
                    val colorSchemeLocal = u0_2.a
                    K_2.b(title, null, navigationIcon, actions, null,
                            D0_2.F(((composer as U.q_2).k(colorSchemeLocal) as s0_2).p_3, composer), composer, 3462, 82)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val composerImpl = composer as U.q_2
                    // Column: text field, "Color" label and the row of color swatches
                    composerImpl.R(-483455358)
                    // This modifier base is reused below for the spacers and the 32f swatch size.
                    val modifier = g0.m.a
                    val columnMeasurePolicy = C_2.a(C.l.c, g0.b_2.z, composerImpl)
                    composerImpl.R(-1323940314)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val nodeFactory = A0.j_2.b
                    val columnContent = U_2.i(modifier)
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.g0()
                    }
                    val setMeasurePolicy = A0.j_2.e
                    U.r_2.O(composerImpl, setMeasurePolicy, columnMeasurePolicy)
                    val setLocals = A0.j_2.d
                    U.r_2.O(composerImpl, setLocals, columnLocals)
                    val setCompositeHash = A0.j_2.f
                    if (composerImpl.O || composerImpl.H() != columnHash) {
                        F_2.m(columnHash, composerImpl, columnHash, setCompositeHash)
                    }
                    F_2.n(0, columnContent, y0_2(composerImpl), composerImpl, 2058660585)
                    // The field shows the text state's current value cast to String, sends edits
                    // through a TagInputHandler on the captured view model, and uses the
                    // full-width modifier.
                    val text = (firstCapture as Y_2).value as String
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val viewModel = thirdCapture as TagViewModel
                    g2.a(text, TagInputHandler(viewModel, 1), fillMaxWidth, false, false, null,
                            app.reader.ComposableSingletons.label, null, null, null, null,
                            null, null, false, null, null, null, true, 0, 0, null, null, null, composerImpl, 1573248,
                            12582912, 0, 8257464)
                    D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    val labelStyle = (composerImpl.k(p4_2.a) as o4_2).k
                    k4_2.b("Color", null, 0L, 0L, null, N0.k_2.s, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, composerImpl, 196614, 0, 65502)
                    // The same 8f value sets both the gap after the label and the arrangement
                    // between swatches, so changing it moves both.
                    val spacing = 8f
                    D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                    val arrangement = C.i_2(spacing)
                    // Row of selectable color swatches
                    composerImpl.R(693286680)
                    val rowMeasurePolicy = f0_2.a(arrangement, g0.b_2.w, composerImpl)
                    composerImpl.R(-1323940314)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowContent = U_2.i(fillMaxWidth)
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.g0()
                    }
                    U.r_2.O(composerImpl, setMeasurePolicy, rowMeasurePolicy)
                    U.r_2.O(composerImpl, setLocals, rowLocals)
                    if (composerImpl.O || composerImpl.H() != rowHash) {
                        F_2.m(rowHash, composerImpl, rowHash, setCompositeHash)
                    }
                    F_2.n(0, rowContent, y0_2(composerImpl), composerImpl, 2058660585)
                    composerImpl.R(2034594782)
                    // One swatch per entry, in list order; an empty list leaves the row empty.
                    // Each entry's p field is read as the color value.
                    for (entry in fourthCapture as List<*>) {
                        val color = ((entry as U4.i_2).p as Number).toLong()
                        // A swatch counts as selected when the selected color state equals its
                        // color exactly, so if the list holds the same color twice, both swatches
                        // show as selected.
                        val selected = ((secondCapture as Y_2).value as Number).toLong() == color
                        val size = androidx.compose.foundation.layout.c_2.h(modifier, 32f)
                        val shape = I.e_2.a
                        val background = androidx.compose.foundation.a_2.a(B2.a_2.l(size, shape), E_2.b(color),
                                E_2.a)
                        // Selection changes only the border: width 3f with a color read from the
                        // scheme local when selected, otherwise width 0f with m0.q_2.f. Size and
                        // shape stay the same either way.
                        val borderWidth = if (selected) 3f else 0f
                        composerImpl.R(135579011)
                        val borderColor = if (selected) (composerImpl.k(u0_2.a) as s0_2).q else m0.q_2.f
                        composerImpl.r(false)
                        val borderBrush = m0.K_2(borderColor)
                        // The click action is built with this swatch's own color and the captured
                        // view model.
                        t.a(androidx.compose.foundation.a_2.d(background.then(BorderModifierNodeElement(borderWidth, borderBrush, shape)),
                                false, Q_2(1, color, viewModel), 7), composerImpl, 0)
                    }
                    F_2.p(composerImpl, false, false, true, false)
                    F_2.p(composerImpl, false, false, true, false)
                    composerImpl.r(false)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val scope = fourthCapture as E6.d_2
                    val state = firstCapture as Y_2
                    val document = secondCapture as Document
                    val host = thirdCapture as L_2
                    // The click runs ReaderActionLambda variant 0 with the document, host, scope
                    // and state, and the content is the shared buttonContent.
                    D0_2.s(ReaderActionLambda(document, host, scope, state, 0), null, false, null, null, null, null, null, null,
                            app.reader.ComposableSingletons.buttonContent, composer, 805306368, 510)
                }
                return Unit
            }
            else -> {
                // Extra fields with any other header id are ignored, and nothing is read from the
                // source for them.
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                // 0x5455: extended timestamp extra field
                if (headerId == 21589) {
                    // The 1 counts the flags byte that starts the field, and each time present
                    // adds four bytes. For example, flags 3 (modified and access) gives 5 and then
                    // 9, so a dataSize of 8 throws; flags 7 needs 13; flags 4 alone needs 5.
                    var requiredSize = 1L
                    // A zero-length field throws before anything is read from the source.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = firstCapture as l7.F_2
                    val flags = source.c().toInt()
                    // Only the lowest three flag bits are used; other bits are ignored.
                    val hasModifiedTime = (flags and 1) == 1
                    val hasAccessTime = (flags and 2) == 2
                    val hasCreatedTime = (flags and 4) == 4
                    if (hasModifiedTime) {
                        requiredSize = 5L
                    }
                    if (hasAccessTime) {
                        requiredSize += 4L
                    }
                    // The full size is checked before any time is read, so a short field throws
                    // without touching any holder. A field longer than needed is accepted, and its
                    // extra bytes are not read here.
                    if (dataSize < (if (hasCreatedTime) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in the order modified, access, created, matching the flag
                    // bits. Each value is multiplied by 1000, turning the field's seconds into
                    // milliseconds, and is stored in its holder's p field. Absent times leave
                    // their holder unchanged.
                    if (hasModifiedTime) {
                        (secondCapture as B_2).p = source.n() * 1000L
                    }
                    if (hasAccessTime) {
                        (thirdCapture as B_2).p = source.n() * 1000L
                    }
                    if (hasCreatedTime) {
                        (fourthCapture as B_2).p = source.n() * 1000L
                    }
                }
                return Unit
            }
        }
    }
}
