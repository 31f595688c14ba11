package app.reader

import R.Q2_2
import R.g3_2
import R.k4_2
import R.o4_2
import R.p4_2
import R.u0_2
import R.v1_2
import actions.BookButtonAction
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.fragment.app.FragmentActivity
import controls.StateSetter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import model.Book
import settings.ReaderFontFamily
import java.util.Locale

/**
 * Composable content lambdas of the reader; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ReaderSettingsContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 stores book, firstState, activity, scope and secondState in the slots first to fifth,
     * so scope lands in fourth. Invoke reads the slots back as book, scope, firstState, activity,
     * secondState, which is this constructor's own parameter order. Changing one mapping without
     * the other makes the casts in invoke fail.
     */
    constructor(
        book: Book,
        scope: E6.d_2,
        firstState: U.Y_2<*>,
        activity: FragmentActivity,
        secondState: U.Y_2<*>,
    ) : this(0, book, firstState, activity, scope, secondState)

    /**
     * Kind 1 stores its slots in a different order from its parameters: lineSpacing goes to first,
     * fontSize to second, topBottomMargins to third, pageMargins to fourth and fontFamily to
     * fifth. The kind 1 branch of invoke unpacks them with exactly this mapping, so both places
     * have to change together.
     */
    constructor(
        fontSize: U.Y_2<*>,
        fontFamily: U.Y_2<*>,
        lineSpacing: U.Y_2<*>,
        pageMargins: U.Y_2<*>,
        topBottomMargins: U.Y_2<*>,
    ) : this(1, lineSpacing, fontSize, topBottomMargins, pageMargins, fontFamily)

    /**
     * Kind 2 puts content in third and layoutState in fourth. Invoke restores the parameter order
     * host, state, layoutState, modifier, content when it forwards them to v1_2.a.
     */
    constructor(
        host: x.M,
        state: U.Y_2<*>,
        layoutState: y.z0_2,
        modifier: g0.p_2,
        content: c0.a_2,
    ) : this(2, host, state, content, layoutState, modifier)

    /**
     * Kind 3 stores header, state, content, scope and onAction in the slots first to fifth. Header
     * may be null, and invoke then builds the column without the header box.
     */
    constructor(
        header: ((U.m, Int) -> Unit)?,
        state: Q2_2,
        onAction: () -> Unit,
        scope: E6.d_2,
        content: c0.a_2,
    ) : this(3, header, state, content, scope, onAction)

    /**
     * Kind 4 stores owner, state, provider, holder and properties in the slots first to fifth.
     * Invoke has no explicit case 4; this kind falls into the else branch. The primary constructor
     * is private, so only these five constructors can set kind.
     */
    constructor(
        owner: k2.l,
        holder: d0.f_2,
        state: e0.t,
        properties: l2.m,
        provider: l2.l,
    ) : this(4, owner, state, provider, holder, properties)

    /**
     * Each branch casts p1 to U.m and p2 to Number, emits its content through the composer and
     * returns Unit. A p2 that is not a Number, or a slot of the wrong type, ends in a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as U.m
            // The body runs unless p2 masked with 0xB equals 2 and z() also returns true. z() is
            // consulted only when the masked value is 2; in the skipped case the branch calls M()
            // and nothing else. Kinds 2 and 3 use the mask 3 instead.
            if (((p2 as Number).toInt() and 0xB) != 2 || !(composer as U.q_2).z()) {
                // A new BookButtonAction is built from the stored slots on every run of the body,
                // in the argument order of the kind 0 constructor. It is passed to R.D0_2.s
                // together with ReaderLambdas.buttonLabel.
                R.D0_2.s(
                    BookButtonAction(
                        first as Book,
                        fourth as E6.d_2,
                        second as U.Y_2<*>,
                        third as FragmentActivity,
                        fifth as U.Y_2<*>,
                        1,
                    ),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ReaderLambdas.buttonLabel,
                    composer,
                    805306368,
                    510,
                )
            } else {
                (composer as U.q_2).M()
            }
            Unit
        }
        // Kind 1 lays out five sections, one after another, inside one column: font size, font
        // family, line spacing, page margins and top/bottom margin. Every section except font
        // family repeats the same recipe: open a row, write a label and a formatted value, close
        // the row, then add a g3_2 slider whose change callback is a StateSetter over one state.
        1 -> {
            val composer = p1 as U.m
            if (((p2 as Number).toInt() and 0xB) != 2 || !(composer as U.q_2).z()) {
                val composerImpl = composer as U.q_2
                val fontSize = second as U.Y_2<*>
                val fontFamily = fifth as U.Y_2<*>
                val lineSpacing = first as U.Y_2<*>
                val pageMargins = fourth as U.Y_2<*>
                val topBottomMargins = third as U.Y_2<*>

                // Column holding all settings rows
                composerImpl.R(-483455358)
                // g0.m.a is the modifier for the column and the base for every spacer. Rows and
                // sliders use c_2.a instead.
                val modifier = g0.m.a
                val columnPolicy = C.C_2.a(C.l.c, g0.b_2.z, composerImpl)
                composerImpl.R(-1323940314)
                // The hash P is read before the node is set up and compared with H() afterwards;
                // p.F_2.m runs when O is set or the two values differ. Every row below repeats
                // this read-then-compare with its own hash variable.
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val columnContent = y0.U_2.i(modifier)
                composerImpl.U()
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                // setPolicy, setLocals and setHash are fetched once here and reused by every row
                // in this branch.
                val setPolicy = A0.j_2.e
                U.r_2.O(composerImpl, setPolicy, columnPolicy)
                val setLocals = A0.j_2.d
                U.r_2.O(composerImpl, setLocals, columnLocals)
                val setHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != columnHash) {
                    p.F_2.m(columnHash, composerImpl, columnHash, setHash)
                }
                p.F_2.n(0, columnContent, U.y0_2(composerImpl), composerImpl, 2058660585)

                // Font size
                val rowModifier = androidx.compose.foundation.layout.c_2.a
                val rowArrangement = C.l.f
                val rowAlignment = g0.b_2.x
                composerImpl.R(693286680)
                // Each row builds its own policy from the shared rowArrangement and rowAlignment
                // rather than reusing the column policy.
                val fontSizePolicy = C.f0_2.a(rowArrangement, rowAlignment, composerImpl)
                composerImpl.R(-1323940314)
                val fontSizeHash = composerImpl.P
                val fontSizeLocals = composerImpl.n()
                val fontSizeContent = y0.U_2.i(rowModifier)
                composerImpl.U()
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                U.r_2.O(composerImpl, setPolicy, fontSizePolicy)
                U.r_2.O(composerImpl, setLocals, fontSizeLocals)
                if (composerImpl.O || composerImpl.H() != fontSizeHash) {
                    p.F_2.m(fontSizeHash, composerImpl, fontSizeHash, setHash)
                }
                p.F_2.n(0, fontSizeContent, U.y0_2(composerImpl), composerImpl, 2058660585)
                // In the font size row, labels take style j and values take style k from the
                // object read through p4_2.a. The later rows read the same j and k fields through
                // R.D0_2.D instead.
                val typographyLocal = p4_2.a
                k4_2.b(
                    "Font Size", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typographyLocal) as o4_2).j, composerImpl, 6, 0, 65534,
                )
                // Locale.ROOT fixes the decimal separator to a dot whatever the device locale, and
                // %.1f keeps one digit, so a fontSize of 1.5 shows as "1.5x". The state is read
                // again separately for the slider value.
                val fontSizeText = String.format(Locale.ROOT, "%.1f", (fontSize.value as Number).toFloat()) + "x"
                val fontSizeStyle = (composerImpl.k(typographyLocal) as o4_2).k
                k4_2.b(
                    fontSizeText, null, (composerImpl.k(u0_2.a) as R.s0_2).s, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, fontSizeStyle, composerImpl, 0, 0, 65530,
                )
                p.F_2.p(composerImpl, false, true, false, false)
                val fontSizeValue = (fontSize.value as Number).toFloat()
                // The range 0.75 to 2.0 is passed to g3_2 together with the current value. The
                // text above formats the stored value without clamping, so a value outside the
                // range would still appear there as stored.
                val fontSizeRange = 0.75f..2.0f
                composerImpl.R(-267107123)
                // The setter is built only when H() returns the U.l.a sentinel; it is then handed
                // to d0, and on any other pass the stored object is cast and used. No other input
                // enters the condition, so a different fontSize object passed later does not by
                // itself rebuild the setter.
                var onFontSizeChange = composerImpl.H()
                val empty = U.l.a
                if (onFontSizeChange === empty) {
                    onFontSizeChange = StateSetter(fontSize, 8)
                    composerImpl.d0(onFontSizeChange)
                }
                // This call matches the R(-267107123) above, and the setter lookup sits between
                // the two. Each of the five setters has its own R and r(false) pair.
                composerImpl.r(false)
                g3_2.b(
                    fontSizeValue, onFontSizeChange as (Any?) -> Unit, rowModifier, false, fontSizeRange, 4,
                    null, null, null, composerImpl, 197040,
                )
                // A 12f spacer separates the sections. The font family label is followed by a
                // smaller 4f spacer before its selector.
                val spacing = 12f
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))

                // Font family
                k4_2.b(
                    "Font Family", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typographyLocal) as o4_2).j, composerImpl, 6, 0, 65534,
                )
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, 4f))
                // The match is exact and case-sensitive on the enum name, so "SERIF" matches,
                // while "serif" or any unknown name falls back to ReaderFontFamily.SERIF. The
                // value has to be a non-null String, otherwise the cast fails.
                val selectedFont = ReaderFontFamily.entries.firstOrNull { it.name == fontFamily.value as String }
                    ?: ReaderFontFamily.SERIF
                composerImpl.R(-267106724)
                var onFontFamilyChange = composerImpl.H()
                if (onFontFamilyChange === empty) {
                    onFontFamilyChange = StateSetter(fontFamily, 9)
                    composerImpl.d0(onFontFamilyChange)
                }
                composerImpl.r(false)
                // Font family has no row and no slider. FontFamilySelector receives the resolved
                // entry and its stored setter directly.
                FontFamilySelector(selectedFont, onFontFamilyChange as (Any?) -> Unit, composerImpl, 48)
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))

                // Line spacing
                composerImpl.R(693286680)
                val lineSpacingPolicy = C.f0_2.a(rowArrangement, rowAlignment, composerImpl)
                composerImpl.R(-1323940314)
                val lineSpacingHash = composerImpl.P
                val lineSpacingLocals = composerImpl.n()
                val lineSpacingContent = y0.U_2.i(rowModifier)
                composerImpl.U()
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                U.r_2.O(composerImpl, setPolicy, lineSpacingPolicy)
                U.r_2.O(composerImpl, setLocals, lineSpacingLocals)
                if (composerImpl.O || composerImpl.H() != lineSpacingHash) {
                    p.F_2.m(lineSpacingHash, composerImpl, lineSpacingHash, setHash)
                }
                p.F_2.n(0, lineSpacingContent, U.y0_2(composerImpl), composerImpl, 2058660585)
                // From here on, the label and value styles come from R.D0_2.D rather than from
                // p4_2.a.
                k4_2.b(
                    "Line spacing", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    R.D0_2.D(composerImpl).j, composerImpl, 6, 0, 65534,
                )
                val lineSpacingText =
                    String.format(Locale.ROOT, "%.1f", (lineSpacing.value as Number).toFloat()) + "x"
                val lineSpacingStyle = R.D0_2.D(composerImpl).k
                // The value text colour is field s of the object read through u0_2.a. The font
                // size value uses the same source.
                val colorSchemeLocal = u0_2.a
                k4_2.b(
                    lineSpacingText, null, (composerImpl.k(colorSchemeLocal) as R.s0_2).s, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, lineSpacingStyle, composerImpl, 0, 0, 65530,
                )
                p.F_2.p(composerImpl, false, true, false, false)
                val lineSpacingValue = (lineSpacing.value as Number).toFloat()
                // Line spacing spans 1.0 to 2.5. The number passed to g3_2 right after the range
                // is 5 here and for page margins, 4 for font size and 9 for the vertical margin.
                val lineSpacingRange = 1.0f..2.5f
                composerImpl.R(-267106263)
                var onLineSpacingChange = composerImpl.H()
                if (onLineSpacingChange === empty) {
                    // The second StateSetter argument is different for each of the five setters
                    // (8, 9, 10, 11 and 7), and each one is paired with a single state.
                    onLineSpacingChange = StateSetter(lineSpacing, 10)
                    composerImpl.d0(onLineSpacingChange)
                }
                composerImpl.r(false)
                g3_2.b(
                    lineSpacingValue, onLineSpacingChange as (Any?) -> Unit, rowModifier, false, lineSpacingRange,
                    5, null, null, null, composerImpl, 197040,
                )
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))

                // Page margins
                composerImpl.R(693286680)
                val pageMarginsPolicy = C.f0_2.a(rowArrangement, rowAlignment, composerImpl)
                composerImpl.R(-1323940314)
                val pageMarginsHash = composerImpl.P
                val pageMarginsLocals = composerImpl.n()
                val pageMarginsContent = y0.U_2.i(rowModifier)
                composerImpl.U()
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                U.r_2.O(composerImpl, setPolicy, pageMarginsPolicy)
                U.r_2.O(composerImpl, setLocals, pageMarginsLocals)
                if (composerImpl.O || composerImpl.H() != pageMarginsHash) {
                    p.F_2.m(pageMarginsHash, composerImpl, pageMarginsHash, setHash)
                }
                p.F_2.n(0, pageMarginsContent, U.y0_2(composerImpl), composerImpl, 2058660585)
                k4_2.b(
                    "Page margins", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    R.D0_2.D(composerImpl).j, composerImpl, 6, 0, 65534,
                )
                // The page margin value also ends in "x" with one decimal, so 1.5 shows as "1.5x".
                val pageMarginsText =
                    String.format(Locale.ROOT, "%.1f", (pageMargins.value as Number).toFloat()) + "x"
                val pageMarginsStyle = R.D0_2.D(composerImpl).k
                k4_2.b(
                    pageMarginsText, null, (composerImpl.k(colorSchemeLocal) as R.s0_2).s, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, pageMarginsStyle, composerImpl, 0, 0, 65530,
                )
                p.F_2.p(composerImpl, false, true, false, false)
                val pageMarginsValue = (pageMargins.value as Number).toFloat()
                // This range starts at 0.0, unlike the other multiplier ranges.
                val pageMarginsRange = 0.0f..3.0f
                composerImpl.R(-267105737)
                var onPageMarginsChange = composerImpl.H()
                if (onPageMarginsChange === empty) {
                    onPageMarginsChange = StateSetter(pageMargins, 11)
                    composerImpl.d0(onPageMarginsChange)
                }
                composerImpl.r(false)
                g3_2.b(
                    pageMarginsValue, onPageMarginsChange as (Any?) -> Unit, rowModifier, false, pageMarginsRange,
                    5, null, null, null, composerImpl, 197040,
                )
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))

                // Top/bottom margin
                composerImpl.R(693286680)
                val verticalMarginPolicy = C.f0_2.a(rowArrangement, rowAlignment, composerImpl)
                composerImpl.R(-1323940314)
                val verticalMarginHash = composerImpl.P
                val verticalMarginLocals = composerImpl.n()
                val verticalMarginContent = y0.U_2.i(rowModifier)
                composerImpl.U()
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                U.r_2.O(composerImpl, setPolicy, verticalMarginPolicy)
                U.r_2.O(composerImpl, setLocals, verticalMarginLocals)
                if (composerImpl.O || composerImpl.H() != verticalMarginHash) {
                    p.F_2.m(verticalMarginHash, composerImpl, verticalMarginHash, setHash)
                }
                p.F_2.n(0, verticalMarginContent, U.y0_2(composerImpl), composerImpl, 2058660585)
                k4_2.b(
                    "Top/bottom margin", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, R.D0_2.D(composerImpl).j, composerImpl, 6, 0, 65534,
                )
                // %.0f rounds to a whole number and appends " dp", so 12.6 shows as "13 dp" and
                // 0.0 shows as "0 dp".
                val verticalMarginText =
                    String.format(Locale.ROOT, "%.0f", (topBottomMargins.value as Number).toFloat()) + " dp"
                val verticalMarginStyle = R.D0_2.D(composerImpl).k
                k4_2.b(
                    verticalMarginText, null, (composerImpl.k(colorSchemeLocal) as R.s0_2).s, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, verticalMarginStyle, composerImpl, 0, 0, 65530,
                )
                p.F_2.p(composerImpl, false, true, false, false)
                val verticalMarginValue = (topBottomMargins.value as Number).toFloat()
                // This slider spans 0.0 to 50.0, far wider than the multiplier rows, and its
                // setter is built with 7.
                val verticalMarginRange = 0.0f..50.0f
                composerImpl.R(-267105195)
                var onVerticalMarginChange = composerImpl.H()
                if (onVerticalMarginChange === empty) {
                    onVerticalMarginChange = StateSetter(topBottomMargins, 7)
                    composerImpl.d0(onVerticalMarginChange)
                }
                composerImpl.r(false)
                g3_2.b(
                    verticalMarginValue, onVerticalMarginChange as (Any?) -> Unit, rowModifier, false,
                    verticalMarginRange, 9, null, null, null, composerImpl, 197040,
                )
                // This final p.F_2.p closes the column opened at the start of the branch. Each row
                // before it was closed by its own p.F_2.p.
                p.F_2.p(composerImpl, false, true, false, false)
            } else {
                (composer as U.q_2).M()
            }
            Unit
        }
        // Kind 2 only unpacks its slots and forwards them to v1_2.a with 48. Its guard uses mask
        // 3.
        2 -> {
            val composer = p1 as U.m
            if (((p2 as Number).toInt() and 3) != 2 || !(composer as U.q_2).z()) {
                val content = third as c0.a_2
                val host = first as x.M
                val layoutState = fourth as y.z0_2
                v1_2.a(host, second as U.Y_2<*>, layoutState, fifth as g0.p_2, content, composer, 48)
            } else {
                (composer as U.q_2).M()
            }
            Unit
        }
        // Kind 3 builds a column that holds an optional header box followed by content, which is
        // invoked with columnScope.
        3 -> {
            val composer = p1 as U.m
            if (((p2 as Number).toInt() and 3) != 2 || !(composer as U.q_2).z()) {
                // Unlike kind 1, this column uses c_2.a as its modifier.
                val columnModifier = androidx.compose.foundation.layout.c_2.a
                val composerImpl = composer as U.q_2
                composerImpl.R(-483455358)
                val columnPolicy = C.C_2.a(C.l.c, g0.b_2.z, composerImpl)
                composerImpl.R(-1323940314)
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val columnContent = y0.U_2.i(columnModifier)
                composerImpl.U()
                if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                val setPolicy = A0.j_2.e
                U.r_2.O(composerImpl, setPolicy, columnPolicy)
                val setLocals = A0.j_2.d
                U.r_2.O(composerImpl, setLocals, columnLocals)
                val setHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != columnHash) {
                    p.F_2.m(columnHash, composerImpl, columnHash, setHash)
                }
                p.F_2.n(0, columnContent, U.y0_2(composerImpl), composerImpl, 2058660585)
                val columnScope = C.D_2.a
                // This block is opened whether or not header is null, and it is matched by the
                // r(false) after the if, so both paths keep the same pairing.
                composerImpl.R(-11289086)
                val header = first as ((U.m, Int) -> Unit)?
                // Optional header, centred and merged into one semantics node
                if (header != null) {
                    // The three labels are read from resources only when a header exists. They
                    // feed the semantics block, not the header lambda.
                    val firstLabel = R.D0_2.C(composerImpl, 2131820687)
                    val secondLabel = R.D0_2.C(composerImpl, 2131820688)
                    val thirdLabel = R.D0_2.C(composerImpl, 2131820690)
                    val alignment = g0.b_2.A
                    val element = HorizontalAlignElement(alignment)
                    composerImpl.R(-11288530)
                    val state = second as Q2_2
                    // The semantics block depends on six inputs: state, the three labels and
                    // onAction are checked with f, and scope with h. Any change, or the sentinel
                    // from H(), rebuilds it. This differs from the kind 1 setters, which are
                    // rebuilt only on the sentinel.
                    val stateChanged = composerImpl.f(state) or composerImpl.f(secondLabel)
                    val onAction = fifth as () -> Unit
                    val actionChanged = stateChanged or composerImpl.f(onAction) or composerImpl.f(thirdLabel)
                    val scope = fourth as E6.d_2
                    val changed = actionChanged or composerImpl.h(scope) or composerImpl.f(firstLabel)
                    var semanticsBlock = composerImpl.H()
                    if (changed || semanticsBlock === U.l.a) {
                        // C.v_2 takes the labels in the order second, third, first, which is not
                        // the order in which they are read above.
                        semanticsBlock = C.v_2(state, secondLabel, thirdLabel, firstLabel, onAction, scope, 3)
                        composerImpl.d0(semanticsBlock)
                    }
                    composerImpl.r(false)
                    val headerModifier = G0.l.b(element, true, semanticsBlock as (Any?) -> Unit)
                    composerImpl.R(733328855)
                    // The box policy uses g0.b_2.p and false. The box modifier carries both the
                    // HorizontalAlignElement and the semantics block.
                    val boxPolicy = C.t.c(g0.b_2.p, false, composerImpl)
                    composerImpl.R(-1323940314)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxContent = y0.U_2.i(headerModifier)
                    composerImpl.U()
                    if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.g0()
                    U.r_2.O(composerImpl, setPolicy, boxPolicy)
                    U.r_2.O(composerImpl, setLocals, boxLocals)
                    if (composerImpl.O || composerImpl.H() != boxHash) {
                        p.F_2.m(boxHash, composerImpl, boxHash, setHash)
                    }
                    p.F_2.n(0, boxContent, U.y0_2(composerImpl), composerImpl, 2058660585)
                    // The header lambda is invoked with 0 after the box node setup.
                    header.invoke(composerImpl, 0)
                    // These four calls follow the box setup above. The r(false) after the if
                    // matches R(-11289086).
                    composerImpl.r(false)
                    composerImpl.r(true)
                    composerImpl.r(false)
                    composerImpl.r(false)
                }
                composerImpl.r(false)
                (third as c0.a_2).invoke(columnScope, composerImpl, 6)
                // Content is invoked after the header block, and p.F_2.p then closes the column.
                p.F_2.p(composerImpl, false, true, false, false)
            } else {
                (composer as U.q_2).M()
            }
            Unit
        }
        else -> {
            // Kind 4, like any kind not matched above, first calls U.r_2.c with owner and a B6.e_2
            // built from state, owner and properties. It then wraps a C.y_2 over provider and
            // owner through c0.f_2.b and hands that result, with holder, to a.a_2.c.
            val composer = p1 as U.m
            if (((p2 as Number).toInt() and 0xB) != 2 || !(composer as U.q_2).z()) {
                val owner = first as k2.l
                val properties = fifth as l2.m
                val state = second as e0.t
                // The B6.e_2 object is created anew on every run of the body, because nothing in
                // this branch stores it.
                U.r_2.c(owner, B6.e_2(state, owner, properties, 25), composer)
                val provider = third as l2.l
                // c0.f_2.b receives the composer, -497631156 and a C.y_2 built from provider, 22
                // and owner. Its result is what a.a_2.c receives as content.
                val content = c0.f_2.b(composer, -497631156, C.y_2(provider, 22, owner))
                // The same owner instance goes to both U.r_2.c and a.a_2.c. Holder is cast from
                // the fourth slot only here.
                a.a_2.c(owner, fourth as d0.f_2, content, composer, 456)
            } else {
                (composer as U.q_2).M()
            }
            Unit
        }
    }
}
