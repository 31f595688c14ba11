/*
 * One two-argument lambda class stands in for many separate callbacks, and invoke picks a body by
 * caseIndex. Cases 0 to 17 run inline, cases 18 to 26 call private helpers, and any other index
 * runs the accumulation in the else branch. Most bodies take a composer and an Int flag word;
 * others take numbers, a measure scope with constraints, or two values to compare. Both captures
 * are untyped and are cast on every call, so a capture of the wrong type fails with
 * ClassCastException inside invoke, not at construction. Case 1 builds a new instance with case 0
 * to wrap its content. Cases 13, 26 and else write into shared Ref holders, and case 9 caches a
 * vector in the static g7.d_2.i.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import P4.H0_2
import R.D0_2
import R.O3_2
import R.g2
import R.i1_2
import R.k4_2
import R.o3_2
import R.o4_2
import R.p4_2
import R.r2_2
import R.s0_2
import R.u0_2
import R.u2_2
import U.y0_2
import android.os.Build
import androidx.compose.foundation.layout.HorizontalAlignElement
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import y.w0_2
import y.z0_2

/**
 * Two-argument lambda shared by several composables; [caseIndex] selects the body that runs.
 */
class ComposeContentLambda(
    val secondaryCapture: Any?,
    val caseIndex: Int,
    val primaryCapture: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes caseIndex first and a typed c0.a_2, then forwards it as secondaryCapture, so
     * ComposeContentLambda(0, c, s) builds the same object as ComposeContentLambda(c, 0, s).
     */
    constructor(caseIndex: Int, content: c0.a_2, primaryCapture: Any?) : this(content, caseIndex, primaryCapture)

    /**
     * Case 18 body; only the low two bits of the flag word are tested here, unlike the 0xB mask
     * used by cases 21 to 25.
     */
    private fun renderContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as U.m
        // With mask 3, flag 6 gives 6 and 3 = 2, and flag 10 gives 10 and 3 = 2, so both reach
        // z(); if z() also returns true, M() runs and the content is not invoked.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            // The content is a three-argument function, called with the o3_2 scope, the composer
            // and a flag of 0.
            val scope = primaryCapture as o3_2
            (secondaryCapture as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
        }
        return Unit
    }

    /**
     * Case 19 body: it builds a semantics modifier, an on-position callback taken from H() or
     * rebuilt, and a two-way 1f/0f value from the S.h_2 capture, then emits a single layout node
     * around content made from primaryCapture.
     */
    private fun renderAnimatedBox(p1: Any?, p2: Any?): Any {
        val composer = p1 as U.m
        if (((p2 as Number).toInt() and 3) == 2 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            // The third argument of G0.l.b is the fixed S.d_2.r, so this modifier does not depend
            // on either capture.
            val semantics = G0.l.b(g0.m.a, false, S.d_2.r)
            val composerImpl = composer as U.q_2
            composerImpl.R(-2041182138)
            val textField = secondaryCapture as S.h_2
            // h(textField) is evaluated before H() is read, and the result decides whether the
            // stored callback can be reused.
            val changed = composerImpl.h(textField)
            var positionCallback = composerImpl.H()
            // A new S.c_2 is built and handed to d0 only when textField changed or H() returned
            // the shared U.l.a value; otherwise the object H() returned is used as the callback.
            if (changed || positionCallback === U.l.a) {
                positionCallback = S.c_2(textField, 1)
                composerImpl.d0(positionCallback)
            }
            val onPositioned = positionCallback as (Any?) -> Unit
            // Closes the R(-2041182138) opened above, before the layout node's own R calls begin.
            composerImpl.r(false)
            // textField.F.value is read on every call: true passes 1f and false passes 0f as the
            // second argument of t0.d_2.k, wrapped around the semantics and position modifiers.
            val fadeModifier = t0.d_2.k(y0.U_2.j(semantics, onPositioned), if (textField.F.value as Boolean) 1f else 0f)
            // The content wraps primaryCapture (a U.Y_2) in P4.a0_2 with selector 10; it is passed
            // on and only runs later, through A0.F_2.t.
            val content = c0.f_2.b(composerImpl, 1824588059, P4.a0_2(primaryCapture as U.Y_2, 10))
            composerImpl.R(437877758)
            val measurePolicy = S.g_2.a
            composerImpl.R(-1323940314)
            // P is read before U() so that the comparison further down checks H() against the
            // value taken at this point.
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeFactory = A0.j_2.b
            val nodeContent = y0.U_2.i(fadeModifier)
            composerImpl.U()
            // When O is true, m(nodeFactory) runs; otherwise g0() runs. The U.r_2.O calls below
            // run in both cases.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.g0()
            }
            // The measure policy and the local map are passed through U.r_2.O with the A0.j_2.e
            // and A0.j_2.d setters, in that order.
            U.r_2.O(composerImpl, A0.j_2.e, measurePolicy)
            U.r_2.O(composerImpl, A0.j_2.d, localMap)
            val setCompositeKeyHash = A0.j_2.f
            // p.F_2.m with the A0.j_2.f setter runs only when O is true or H() no longer equals
            // the hash read above; for example, a stored 7 against a current 9 triggers it.
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            // nodeContent was built from fadeModifier, so the position, semantics and 1f/0f
            // settings take effect through this call.
            p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
            // The content made above runs here, after the node is set up and before the closing
            // r(false) calls.
            A0.F_2.t(6, content, composerImpl, false, true)
            // These two r(false) calls come after the content and end the emission that began with
            // R(437877758); keep them after t(...) when changing the body.
            composerImpl.r(false)
            composerImpl.r(false)
        }
        return Unit
    }

    /**
     * Case 21 body: the same node emission as case 19, but its modifier and measure policy come
     * from Y0 objects and the test mask is 0xB.
     */
    private fun renderPositionedBox(p1: Any?, p2: Any?): Any {
        val composer = p1 as U.m
        // With mask 0xB, flag 6 gives 2 and is tested against z(), while flag 10 gives 10 and
        // always runs the body.
        if (((p2 as Number).toInt() and 0xB) == 2 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            val positionProvider = secondaryCapture as Y0.p_2
            // positionProvider.canCalculatePosition is read on every call: true passes 1f and
            // false passes 0f, around a modifier chain that also takes Y0.g_2 built from the same
            // provider.
            val boxModifier = t0.d_2.k(
                y0.U_2.j(G0.l.b(g0.m.a, false, Y0.b_2.t), Y0.g_2(positionProvider, 1)),
                if (positionProvider.canCalculatePosition) 1f else 0f
            )
            // Selector 13 into P4.a0_2, with the same U.Y_2 capture type as case 19, which uses
            // 10.
            val content = c0.f_2.b(composer, 606497925, P4.a0_2(primaryCapture as U.Y_2, 13))
            val composerImpl = composer as U.q_2
            composerImpl.R(1406149896)
            val measurePolicy = Y0.d_2.c
            composerImpl.R(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeFactory = A0.j_2.b
            val nodeContent = y0.U_2.i(boxModifier)
            composerImpl.U()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.g0()
            }
            U.r_2.O(composerImpl, A0.j_2.e, measurePolicy)
            U.r_2.O(composerImpl, A0.j_2.d, localMap)
            val setCompositeKeyHash = A0.j_2.f
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
            A0.F_2.t(6, content, composerImpl, false, true)
            composerImpl.r(false)
            composerImpl.r(false)
        }
        return Unit
    }

    /**
     * Case 22 body: the content function comes from the y field of the l2.l capture, not from the
     * capture itself.
     */
    private fun renderStateContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as U.m
        if (((p2 as Number).toInt() and 0xB) == 2 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            val content = (secondaryCapture as l2.l).y
            // The k2.l capture is passed as the first argument with flag 8.
            content.invoke(primaryCapture as k2.l, composer, 8)
        }
        return Unit
    }

    /**
     * Case 23 body: the destination is never captured directly and is taken from entry.q at call
     * time.
     */
    private fun renderDestination(p1: Any?, p2: Any?): Any {
        val composer = p1 as U.m
        if (((p2 as Number).toInt() and 0xB) == 2 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            val entry = secondaryCapture as k2.l
            // The cast throws if entry.q is not an l2.h_2.
            val destination = entry.q as l2.h_2
            // x receives the w.e_2 capture, the entry itself, the composer and flag 72.
            destination.x.invoke(primaryCapture as w.e_2, entry, composer, 72)
        }
        return Unit
    }

    /**
     * Case 24 body: it takes two numbers, schedules work through z6.A.s and reports true whatever
     * happens to that work.
     */
    private fun launchScrollTo(p1: Any?, p2: Any?): Any {
        val x = (p1 as Number).toFloat()
        val y = (p2 as Number).toFloat()
        // The block is built with y before x, the reverse of the argument order p1, p2.
        val block = w0_2(primaryCapture as z0_2, y, x, null)
        // The E6.d_2 capture is the first argument, the two nulls fill the next slots and 3 is the
        // last argument.
        z6.A.s(secondaryCapture as E6.d_2, null, null, block, 3)
        return true
    }

    /**
     * Case 25 body: the content runs only while the y0.u_2 capture's f holds true.
     */
    private fun renderIfVisible(p1: Any?, p2: Any?): Any {
        val composer = p1 as U.m
        if (((p2 as Number).toInt() and 0xB) == 2 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            // f.value is read on each call, so the visibility can differ from one invocation to
            // the next.
            val visible = (secondaryCapture as y0.u_2).f.value as Boolean
            val composerImpl = composer as U.q_2
            // T(visible) and g(visible) both run before the branch, so they see the same flag
            // whichever way the branch goes.
            composerImpl.T(visible)
            val changed = composerImpl.g(visible)
            if (visible) {
                (primaryCapture as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
            } else {
                // When hidden, the result of g(visible) is passed to o instead of invoking the
                // content.
                composerImpl.o(changed)
            }
            // u() runs on both paths and closes what T(visible) started.
            composerImpl.u()
        }
        return Unit
    }

    /**
     * Case 26 body: it consumes a change through w0.d_2.a and the change's own a(), then records
     * the offset.
     */
    private fun updateScrollOffset(p1: Any?, p2: Any?): Any {
        val change = p1 as v0.r_2
        // Reads field a of the l0.c_2 argument, which is stored into a LongRef below.
        val offset = (p2 as l0.c_2).a
        w0.d_2.a(secondaryCapture as w0.c_2, change)
        // change.a() comes after w0.d_2.a has been given the change, and both run before the
        // offset is stored.
        change.a()
        (primaryCapture as Ref.LongRef).element = offset
        return Unit
    }

    /**
     * empty and modifier are read once here and shared by the case bodies that compare against
     * U.l.a or build on g0.m.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = U.l.a
        val modifier = g0.m.a
        return when (caseIndex) {
            // Case 0: the secondaryCapture content runs with primaryCapture as its B_2 scope; case
            // 1 builds exactly this kind of instance.
            0 -> {
                val composer = p1 as U.m
                // Here the 0xB test and the z() check are nested, so M() and the early Unit return
                // happen only when both hold.
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                (secondaryCapture as c0.a_2).invoke(primaryCapture as B_2, composer, 0)
                Unit
            }
            // Case 1 returns the result of measure rather than Unit, and it wraps the c0.a_2
            // content in a fresh case 0 instance that carries the B_2 scope.
            1 -> {
                val measureScope = p1 as y0.Y_2
                val constraints = p2 as U0.a_2
                // The B_2 scope pairs the measure scope with these constraints, so the wrapped
                // content sees the constraints of this pass.
                val scope = B_2(measureScope, constraints)
                // The primary constructor is used here, so the content becomes secondaryCapture
                // and the scope becomes primaryCapture, which is the layout case 0 expects.
                val content = ComposeContentLambda(secondaryCapture as c0.a_2, 0, scope)
                // The wrapped case 0 instance goes through c0.a_2 with tag -1945019079 and true
                // into measureScope.i keyed by Unit; the result goes to the y0.G_2 capture's
                // measure.
                val measurables = measureScope.i(Unit, c0.a_2(-1945019079, content, true))
                (primaryCapture as y0.G_2).measure(measureScope, measurables, constraints)
            }
            // Case 2 resolves which item to show from a cached index and a key, then emits it only
            // when found.
            2 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val itemProvider = secondaryCapture as F.v_2
                val items = itemProvider.b.invoke() as F.x_2
                val itemState = primaryCapture as F.u_2
                // c caches the last good index; a is the key the state is tied to.
                var index = itemState.c
                val itemCount = items.b()
                val key = itemState.a
                // The cached index is stale when it is out of range or points at another key.
                if (index >= itemCount || items.c(index) != key) {
                    // When the cache is stale, the index is looked up by key, and the cache is
                    // updated only when the lookup succeeds. For example, with c = 5 and 3 items,
                    // 5 >= 3, so a(key) runs; a result of 1 stores 1, and -1 leaves c at 5.
                    index = items.a(key)
                    if (index != -1) {
                        itemState.c = index
                    }
                }
                // The -1 from the lookup is the only way hasIndex becomes false, and then nothing
                // is emitted.
                val hasIndex = index != -1
                val composerImpl = composer as U.q_2
                composerImpl.T(hasIndex)
                val changed = composerImpl.g(hasIndex)
                if (hasIndex) {
                    // Uses the possibly corrected index together with the provider's a and the
                    // state's key.
                    F2.s_2.d(items, itemProvider.a, index, itemState.a, composerImpl, 0)
                } else {
                    composerImpl.o(changed)
                }
                composerImpl.u()
                // Runs on every pass, found or not, with the key and an A0.a_2 built over the item
                // state.
                U.r_2.c(key, A0.a_2(8, itemState), composerImpl)
                Unit
            }
            // Case 3 returns the y0.H_2 produced by the captured function; a result of any other
            // type throws here.
            3 -> {
                val measureScope = p1 as y0.Y_2
                val constraints = p2 as U0.a_2
                // The scope pairs the F.v_2 item provider with the measure scope of this call.
                val scope = F.C_2(secondaryCapture as F.v_2, measureScope)
                (primaryCapture as Function2<Any?, Any?, Any?>).invoke(scope, constraints) as y0.H_2
            }
            4 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // The value from n7.a_2.Q is written into scope.b before the content runs, so the
                // content sees the value of this pass.
                val stateHolder = n7.a_2.Q(composer)
                val scope = primaryCapture as F.S_2
                scope.b.value = stateHolder
                (secondaryCapture as c0.a_2).invoke(scope, composer, 8)
                Unit
            }
            // Case 5 passes the string held in the U.Y_2 capture to g2.a, together with a callback
            // built from the H4.m capture and a full-width modifier.
            5 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // The cast throws if the state holds anything other than a String, and this
                // includes null.
                val value = (secondaryCapture as U.Y_2).value as String
                val fill = androidx.compose.foundation.layout.c_2.a
                g2.a(
                    value, A0.a_2(15, primaryCapture as H4.m), fill, false, false, null, H4.p_2.h, null, null, null, null,
                    null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0,
                    8257464
                )
                Unit
            }
            6 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val visibleState = secondaryCapture as U.Y_2
                // Case 6 emits nothing at all while the state holds false.
                if (visibleState.value as Boolean) {
                    // K4.j_2 captures both the K4.z_2 capture and the same visibility state.
                    D0_2.j(K4.j_2(primaryCapture as K4.z_2, visibleState, 0), null, false, null, null, K4.b_2.b, composer, 196608)
                }
                Unit
            }
            // Case 7 takes a string and an index and does no composition.
            7 -> {
                val docId = p1 as String
                // secondaryCapture.a runs first; only afterwards are the string and index
                // forwarded unchanged to the B0.a_2 callback.
                val index = (p2 as Number).toInt()
                (secondaryCapture as K4.z_2).a("")
                (primaryCapture as B0.a_2).invoke(docId, index)
                Unit
            }
            // Case 8 has the same layout as case 5, but the callback is N4.g_2 over an N4.m
            // capture and N4.c_2.m replaces H4.p_2.h.
            8 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val value = (secondaryCapture as U.Y_2).value as String
                val fill = androidx.compose.foundation.layout.c_2.a
                g2.a(
                    value, N4.g_2(primaryCapture as N4.m, 0), fill, false, false, null, N4.c_2.m, null, null, null, null, null,
                    null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573248, 12582912, 0,
                    8257464
                )
                Unit
            }
            // Case 9 builds a column with an icon, a title and then either a busy indicator or a
            // password form, chosen by the O4.n_2 capture's f.
            9 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val fillSize = androidx.compose.foundation.layout.c_2.b
                // 32f serves both as the column padding and as the spacer above the password
                // field.
                val spacing = 32f
                val paddedModifier = androidx.compose.foundation.layout.a_2.g(fillSize, spacing)
                val horizontalAlignment = g0.b_2.A
                val verticalArrangement = l.e
                val composerImpl = composer as U.q_2
                composerImpl.R(-483455358)
                // The column policy comes from l.e and g0.b_2.A and feeds the same node emission
                // used by the other layout cases.
                val columnPolicy = C_2.a(verticalArrangement, horizontalAlignment, composerImpl)
                composerImpl.R(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val nodeContent = y0.U_2.i(paddedModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, columnPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, localMap)
                val setCompositeKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
                // Lock icon vector, built once and cached.
                var lockIcon = g7.d_2.i
                // The build runs only while the static slot is null and its result is stored back,
                // so later calls and other instances reuse the same vector.
                if (lockIcon == null) {
                    val builder = q0.e_2("Filled.Lock", false)
                    val fillType = q0.A.a
                    val fill = m0.K_2(m0.q_2.b)
                    val path = M6.c_2(3, false)
                    path.l(18.0f, 8.0f)
                    path.i(-1.0f)
                    path.j(17.0f, 6.0f)
                    path.g(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                    path.m(7.0f, 3.24f, 7.0f, 6.0f)
                    path.p(2.0f)
                    path.j(6.0f, 8.0f)
                    path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.p(10.0f)
                    path.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.i(12.0f)
                    path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.j(20.0f, 10.0f)
                    path.g(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.e()
                    path.l(12.0f, 17.0f)
                    path.g(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    path.n(0.9f, -2.0f, 2.0f, -2.0f)
                    path.n(2.0f, 0.9f, 2.0f, 2.0f)
                    path.n(-0.9f, 2.0f, -2.0f, 2.0f)
                    path.e()
                    path.l(15.1f, 8.0f)
                    path.j(8.9f, 8.0f)
                    path.j(8.9f, 6.0f)
                    path.g(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                    path.g(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                    path.p(2.0f)
                    path.e()
                    // The finished path goes into the builder with the solid fill, and builder.b()
                    // produces the vector that is cached.
                    q0.e_2.a(builder, path.p, fill)
                    lockIcon = builder.b()
                    g7.d_2.i = lockIcon
                }
                // The icon gets a 64f size, a null description and color s0_2.a taken from the
                // colour scheme.
                val iconModifier = androidx.compose.foundation.layout.c_2.h(modifier, 64f)
                val colorScheme = u0_2.a
                i1_2.a(lockIcon, null, iconModifier, (composerImpl.k(colorScheme) as s0_2).a, composerImpl, 432, 0)
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, 24f))
                val typography = p4_2.a
                val titleStyle = (composerImpl.k(typography) as o4_2).d
                k4_2.b(
                    "LibreCrate", null, 0L, 0L, null, N0.k_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composerImpl, 196614, 0, 65502
                )
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
                val viewModel = secondaryCapture as O4.n_2
                // viewModel.f is read on each call; while it is true, the password field and the
                // button are not emitted.
                if (viewModel.f.value as Boolean) {
                    // Each branch opens its own R(...) and closes it with r(false) before the
                    // branches rejoin.
                    composerImpl.R(1948079593)
                    r2_2.a(androidx.compose.foundation.layout.c_2.h(modifier, 48f), 0L, 4f, 0L, 0, composerImpl, 390, 26)
                    V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, 16f))
                    val bodyStyle = (composerImpl.k(typography) as o4_2).j
                    k4_2.b(
                        "Unlocking...", null, (composerImpl.k(colorScheme) as s0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, bodyStyle, composerImpl, 6, 0, 65530
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.R(1948080045)
                    val bodyStyle = (composerImpl.k(typography) as o4_2).j
                    k4_2.b(
                        "Enter your password to unlock", null, (composerImpl.k(colorScheme) as s0_2).s, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 6, 0, 65530
                    )
                    V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
                    composerImpl.R(1948080362)
                    // The toggle state is created with false only when H() returns the empty
                    // value, and it is then handed to d0; otherwise the object H() returned is
                    // used.
                    var visibilityState = composerImpl.H()
                    if (visibilityState === empty) {
                        visibilityState = U.r_2.H(false, U.Q_2.t)
                        composerImpl.d0(visibilityState)
                    }
                    val passwordVisible = visibilityState as U.Y_2
                    composerImpl.r(false)
                    val password = viewModel.d.value as String
                    // The toggle state picks the transformation: true passes O0.D_2.p, and false
                    // builds a fresh O0.q_2.
                    val transformation: O0.E_2 = if (passwordVisible.value as Boolean) O0.D_2.p else O0.q_2()
                    val errorState = viewModel.e
                    // hasError and supportingText both follow viewModel.e: a null error yields
                    // false and no supporting content, and a non-null one yields true and K4.l
                    // content for that text.
                    val hasError = (errorState.value as String?) != null
                    val error = errorState.value as String?
                    val supportingText = if (error != null) c0.f_2.b(composerImpl, -1585977205, K4.l(error, 2)) else null
                    val keyboardOptions = J.W_2(7, 7, 19)
                    // The L4.b_2 capture is shared by the keyboard action and the button, so both
                    // paths reach the same handler.
                    val onUnlock = primaryCapture as L4.b_2
                    val keyboardActions = J.V_2(A6.e_2(viewModel, 23, onUnlock), null, 62)
                    val fill = androidx.compose.foundation.layout.c_2.a
                    // The text field shows viewModel.d; changes go to O4.e_2 over the view model,
                    // and the trailing content is built from the toggle state.
                    g2.a(
                        password, O4.e_2(1, viewModel), fill, false, false, null, O4.d_2.a, null, null,
                        c0.f_2.b(composerImpl, 970121391, H4.h_2(passwordVisible, 24)), null, null, supportingText, hasError,
                        transformation, keyboardOptions, keyboardActions, true, 0,
                        0, null, null, null, composerImpl, 806879616, 12779520, 0, 8129976
                    )
                    V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, 16f))
                    D0_2.a(
                        A0.J_2(viewModel, 25, onUnlock), fill, false, null, null, null, null, null, null, O4.d_2.b, composerImpl,
                        805306416, 508
                    )
                    composerImpl.r(false)
                }
                // Closes the column emitted at the top of this case.
                p.F_2.p(composerImpl, false, true, false, false)
                Unit
            }
            10 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Case 10 shows the q0.f_2 capture as a 20f icon, and its description may be null.
                val iconModifier = androidx.compose.foundation.layout.c_2.h(modifier, 20f)
                val description = primaryCapture as String?
                i1_2.a(secondaryCapture as q0.f_2, description, iconModifier, 0L, composer, 384, 8)
                Unit
            }
            // Case 11 lists every z4.b_2 entry as a selectable row, then adds a row for the
            // settings' b flag.
            11 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xB) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val composerImpl = composer as U.q_2
                composerImpl.R(-483455358)
                val columnPolicy = C_2.a(l.c, g0.b_2.z, composerImpl)
                composerImpl.R(-1323940314)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnFactory = A0.j_2.b
                val columnContent = y0.U_2.i(modifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(columnFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, columnPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, columnLocals)
                val setColumnKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                    p.F_2.m(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash)
                }
                p.F_2.n(0, columnContent, y0_2(composerImpl), composerImpl, 2058660585)
                val headerStyle = (composerImpl.k(p4_2.a) as o4_2).n
                k4_2.b(
                    "Page fit mode", null, (composerImpl.k(u0_2.a) as s0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, headerStyle, composerImpl, 6, 0, 65530
                )
                // 4f is both the spacer under the header and the value passed into each row's
                // a_2.i modifier.
                val itemSpacing = 4f
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, itemSpacing))
                composerImpl.R(-1212152260)
                // R(-1212152260) before the loop is closed by the r(false) after it, so every row
                // sits inside that one group.
                val iterator = z4.b_2.entries.iterator()
                val centerVertically = g0.b_2.x
                val state = primaryCapture as U.Y_2
                val settings = secondaryCapture as z4.c_2
                // One selectable row per page fit mode.
                while (iterator.hasNext()) {
                    val mode = iterator.next() as z4.b_2
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    composerImpl.R(-1519447401)
                    // or is used instead of ||, so f runs for settings and for mode on every pass
                    // even when the first is already true.
                    val selectChanged = composerImpl.f(settings) or composerImpl.f(mode)
                    var selectCallback = composerImpl.H()
                    if (selectChanged || selectCallback === empty) {
                        // The row callback is H0_2 with selector 0; the selection control below
                        // builds a separate one with selector 1 from the same state, settings and
                        // mode.
                        selectCallback = H0_2(state, settings, mode, 0)
                        composerImpl.d0(selectCallback)
                    }
                    val onSelect = selectCallback as () -> Unit
                    composerImpl.r(false)
                    val rowModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.d(fillWidth, false, onSelect, 7), 0f, itemSpacing, 1
                    )
                    composerImpl.R(693286680)
                    val rowPolicy = f0_2.a(l.a, centerVertically, composerImpl)
                    composerImpl.R(-1323940314)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowFactory = A0.j_2.b
                    val rowContent = y0.U_2.i(rowModifier)
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.m(rowFactory)
                    } else {
                        composerImpl.g0()
                    }
                    U.r_2.O(composerImpl, A0.j_2.e, rowPolicy)
                    U.r_2.O(composerImpl, A0.j_2.d, rowLocals)
                    val setRowKeyHash = A0.j_2.f
                    if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                        p.F_2.m(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                    }
                    p.F_2.n(0, rowContent, y0_2(composerImpl), composerImpl, 2058660585)
                    // A row is marked selected when settings.a equals this entry, so at most one
                    // row shows as selected.
                    val selected = settings.a == mode
                    composerImpl.R(642561664)
                    val clickChanged = composerImpl.f(settings) or composerImpl.f(mode)
                    var clickCallback = composerImpl.H()
                    if (clickChanged || clickCallback === empty) {
                        clickCallback = H0_2(state, settings, mode, 1)
                        composerImpl.d0(clickCallback)
                    }
                    val onClick = clickCallback as () -> Unit
                    composerImpl.r(false)
                    u2_2.a(selected, onClick, null, false, null, null, composerImpl, 0)
                    V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.k(modifier, 8f))
                    // Ordinals 0 to 2 map to the three labels; any other ordinal throws E6.y_2
                    // rather than showing an empty label.
                    val label = when (mode.ordinal) {
                        0 -> "Fit width"
                        1 -> "Fit page"
                        2 -> "Actual size"
                        else -> throw E6.y_2(0)
                    }
                    k4_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composerImpl.k(p4_2.a) as o4_2).k, composerImpl, 0, 0, 65534
                    )
                    // Closes the row emitted for this entry before the next pass begins.
                    p.F_2.p(composerImpl, false, true, false, false)
                }
                composerImpl.r(false)
                val sectionSpacing = 16f
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, sectionSpacing))
                D0_2.i(null, 0f, 0L, composerImpl, 0)
                V4.D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(modifier, sectionSpacing))
                val fillWidth = androidx.compose.foundation.layout.c_2.a
                val spaceBetween = l.f
                composerImpl.R(693286680)
                val rowPolicy = f0_2.a(spaceBetween, centerVertically, composerImpl)
                composerImpl.R(-1323940314)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowFactory = A0.j_2.b
                val rowContent = y0.U_2.i(fillWidth)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(rowFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, rowPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, rowLocals)
                val setRowKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                    p.F_2.m(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                }
                p.F_2.n(0, rowContent, y0_2(composerImpl), composerImpl, 2058660585)
                k4_2.b(
                    "Night mode", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(p4_2.a) as o4_2).k, composerImpl, 6, 0, 65534
                )
                // settings.b is read when this case runs, and the toggle callback is rebuilt only
                // when f(settings) reports a change or H() returns the empty value.
                val nightMode = settings.b
                composerImpl.R(-1519445573)
                val toggleChanged = composerImpl.f(settings)
                var toggleCallback = composerImpl.H()
                if (toggleChanged || toggleCallback === empty) {
                    toggleCallback = A6.e_2(state, 24, settings)
                    composerImpl.d0(toggleCallback)
                }
                val onToggle = toggleCallback as (Any?) -> Unit
                composerImpl.r(false)
                O3_2.a(nightMode, onToggle, null, null, false, null, null, composerImpl, 0)
                // The first call closes the night-mode row and the second closes the column opened
                // at the top.
                p.F_2.p(composerImpl, false, true, false, false)
                p.F_2.p(composerImpl, false, true, false, false)
                Unit
            }
            // Case 12 builds a box whose horizontal alignment depends on whether secondaryCapture
            // is null, then runs the primaryCapture content inside it.
            12 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val heightIn = androidx.compose.foundation.layout.a_2.f(modifier, R.e_2.e)
                // secondaryCapture is only tested for null here: a null value selects g0.b_2.z and
                // anything else selects g0.b_2.A.
                val alignment = if ((secondaryCapture as Function2<*, *, *>?) == null) g0.b_2.z else g0.b_2.A
                val boxModifier = heightIn.then(HorizontalAlignElement(alignment))
                val composerImpl = composer as U.q_2
                composerImpl.R(733328855)
                // The box policy passes false as its second argument; case 14 passes true.
                val boxPolicy = t.c(g0.b_2.p, false, composerImpl)
                composerImpl.R(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val nodeContent = y0.U_2.i(boxModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, boxPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, localMap)
                val setCompositeKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
                (primaryCapture as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                // These four closing calls end with r(true) in the second position, matching the
                // order cases 14 and 17 use.
                composerImpl.r(false)
                composerImpl.r(true)
                composerImpl.r(false)
                composerImpl.r(false)
                Unit
            }
            // Case 13 stores both numbers into the R.v_2 capture's state, then records the offset
            // in the shared FloatRef.
            13 -> {
                val offset = (p1 as Number).toFloat()
                val velocity = (p2 as Number).toFloat()
                val state = (secondaryCapture as R.v_2).a
                (state.j as U.b0_2).k(offset)
                (state.k as U.b0_2).k(velocity)
                (primaryCapture as Ref.FloatRef).element = offset
                Unit
            }
            // Case 14 draws a box that carries a semantics block built from a label obtained
            // through D0_2.C, padded on both sides by R.e_2 values.
            14 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                val label = D0_2.C(composer, 2131820723)
                val startPadding = R.e_2.a
                val endPadding = R.e_2.b
                val paddedModifier = androidx.compose.foundation.layout.c_2.j(primaryCapture as g0.p_2, startPadding, 0f, endPadding, 10)
                val composerImpl = composer as U.q_2
                composerImpl.R(-874813489)
                val labelChanged = composerImpl.f(label)
                var semanticsBlock = composerImpl.H()
                if (labelChanged || semanticsBlock === empty) {
                    // The semantics block is rebuilt only when f(label) reports a change or H()
                    // returns the empty value.
                    semanticsBlock = G0.m(label, 24)
                    composerImpl.d0(semanticsBlock)
                }
                val applySemantics = semanticsBlock as (Any?) -> Unit
                composerImpl.r(false)
                // The semantics modifier is chained after the padding modifier built from the
                // g0.p_2 capture.
                val boxModifier = paddedModifier.then(G0.l.b(modifier, false, applySemantics))
                composerImpl.R(733328855)
                val boxPolicy = t.c(g0.b_2.p, true, composerImpl)
                composerImpl.R(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val nodeContent = y0.U_2.i(boxModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, boxPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, localMap)
                val setCompositeKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
                (secondaryCapture as c0.a_2).invoke(composerImpl, 0)
                composerImpl.r(false)
                composerImpl.r(true)
                composerImpl.r(false)
                composerImpl.r(false)
                Unit
            }
            15 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Case 15 sizes its modifier with R.P.c and R.P.d, pads it with the Y_2 capture,
                // then lays out a row.
                val paddedModifier = androidx.compose.foundation.layout.a_2.f(
                    androidx.compose.foundation.layout.c_2.a(modifier, R.P.c, R.P.d), secondaryCapture as Y_2
                )
                val arrangement = l.e
                val centerVertically = g0.b_2.x
                val composerImpl = composer as U.q_2
                composerImpl.R(693286680)
                val rowPolicy = f0_2.a(arrangement, centerVertically, composerImpl)
                composerImpl.R(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val nodeContent = y0.U_2.i(paddedModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, rowPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, localMap)
                val setCompositeKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
                (primaryCapture as Function3<Any?, Any?, Any?, Any?>).invoke(g0_2.a, composerImpl, 6)
                p.F_2.p(composerImpl, false, true, false, false)
                Unit
            }
            16 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Case 16 wraps the c0.a_2 content with the j text style taken from the o4_2
                // capture.
                k4_2.a((primaryCapture as o4_2).j, secondaryCapture as c0.a_2, composer, 0)
                Unit
            }
            17 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as U.q_2
                    if (composerImpl.z()) {
                        composerImpl.M()
                        return Unit
                    }
                }
                // Case 17 builds a modifier chain from a semantics modifier and B6.f_2 over the
                // l0_2 capture, then runs content read from a state.
                val semantics = G0.l.b(modifier, false, R.V_2.t)
                val key = B0.s_2.t
                val boxModifier = g0.a_2.b(semantics, key, B6.f_2(2, secondaryCapture as l0_2))
                    .then(if (Build.VERSION.SDK_INT >= 33) g0.a_2.b(modifier, key, Q_2(3, 8)) else modifier)
                val composerImpl = composer as U.q_2
                composerImpl.R(733328855)
                val boxPolicy = t.c(g0.b_2.p, false, composerImpl)
                composerImpl.R(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val nodeFactory = A0.j_2.b
                val nodeContent = y0.U_2.i(boxModifier)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, A0.j_2.e, boxPolicy)
                U.r_2.O(composerImpl, A0.j_2.d, localMap)
                val setCompositeKeyHash = A0.j_2.f
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                p.F_2.n(0, nodeContent, y0_2(composerImpl), composerImpl, 2058660585)
                ((primaryCapture as U.Y_2).value as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                composerImpl.r(false)
                composerImpl.r(true)
                composerImpl.r(false)
                composerImpl.r(false)
                Unit
            }
            18 -> renderContent(p1, p2)
            19 -> renderAnimatedBox(p1, p2)
            20 -> {
                val first = p1 as w5.k_2
                val second = p2 as w5.k_2
                // Case 20 returns a Boolean, and it is true only when the first argument equals
                // secondaryCapture and the second equals primaryCapture, both by equals; swapped
                // arguments give false.
                first == (secondaryCapture as w5.b_2) && second == (primaryCapture as w5.b_2)
            }
            21 -> renderPositionedBox(p1, p2)
            22 -> renderStateContent(p1, p2)
            23 -> renderDestination(p1, p2)
            24 -> launchScrollTo(p1, p2)
            25 -> renderIfVisible(p1, p2)
            26 -> updateScrollOffset(p1, p2)
            else -> {
                // Any index beyond 26 lands here and treats p1 as a new total.
                val delta = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val accumulated = secondaryCapture as Ref.FloatRef
                val previous = accumulated.element
                // Only the change since the stored total goes through z.l0_2.a, and the result is
                // added back. For example, with a stored 10 and p1 of 25, a(15) is called; if it
                // returns 15, the stored total becomes 25.
                accumulated.element = (primaryCapture as z.l0_2).a(delta - previous) + previous
                Unit
            }
        }
    }
}
