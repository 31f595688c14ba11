/*
 * Packs many two-argument callbacks into one class: an integer id fixed at construction selects
 * the body that invoke runs, and a single captured field holds the value that body works on. Each
 * call casts its two arguments and the captured value to the types its id expects, so pairing an
 * id with a capture of another type fails with ClassCastException. Many ids emit UI content
 * through a composer argument, behind a shared changed-flags check. The other ids fold coroutine
 * context elements, record changed sets under a lock, merge pending notifications with
 * compare-and-set, validate saved lists, fold modifier elements or compare transition states.
 */
package app.ui.compose

import R.k4_2
import buttons.ActionButtonContents
import buttons.ButtonClickAction
import buttons.ButtonContents
import content.LauncherButtonContents
import deletion.DeletePrompt
import deletion.DeleteRequest
import handlers.ClickHandler
import launchers.LauncherLambda
import menu.MenuEntry
import options.OptionEntry
import kotlin.jvm.internal.Lambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument callbacks sharing one class; [lambdaId] selects the body and
 * [captured] holds the value that body works on.
 */
class DocumentScreenCallbacks : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke. Ids 0 to 21 have their own branch, and any other value,
     * negative ones included, runs the final else branch.
     */
    @JvmField
    val lambdaId: Int

    /**
     * Holds the object the selected branch casts and uses, for example a content lambda, a prompt,
     * a navigator or a saver function. It is never reassigned after construction.
     */
    @JvmField
    val captured: Any?

    constructor(lambdaId: Int, captured: Any?) : super(2) {
        this.lambdaId = lambdaId
        this.captured = captured
    }

    // Wraps a list saver's save function.
    constructor(save: (Any?, Any?) -> Any?) : super(2) {
        // Fixing the id at 19 routes invoke to the list-saving branch, which calls this save
        // function and checks each item it returns.
        this.lambdaId = 19
        this.captured = save
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every branch returns a value. Rendering branches return Unit, and the context fold
        // returns an Int count.
        when (lambdaId) {
            0 -> {
                val composer = first as U.m
                // The second argument is a flag word masked with 0xb. For example, 2 gives 2, so
                // z() is consulted and M() may run instead of rendering, while 3 gives 3 and
                // always renders.
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    (captured as ComposableContent).render(composer, 8)
                }
                return Unit
            }
            1 -> {
                val size = (first as U0.k_2).a
                // Only the low 32 bits of the packed size are used. For example, a value of
                // 0x00000064000000C8 passes 200.
                val offset = p7.b_2.b(0, (captured as g0.g_2).a(0, (size and 0xffffffffL).toInt()))
                return U0.i_2(offset)
            }
            2 -> {
                val size = (first as U0.k_2).a
                val offset = (captured as g0.h_2).a(0L, size, second as U0.l)
                return U0.i_2(offset)
            }
            3 -> {
                // Folds over a coroutine context, counting matching elements. The value
                // Int.MIN_VALUE marks a mismatch, and the fold keeps passing that value along.
                val count = (first as Number).toInt()
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as D6.B_2).q.get(key)
                // The Job element gets special treatment. Its parent chain is climbed and compared
                // with the collector's job rather than checked for identity.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParent = element as Job?
                    // Skip scope coroutines up to the job that emitted.
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        // Only ScopeCoroutine parents are skipped. Any other job, or reaching null, stops
                        // the climb and is then compared with collectJob.
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParent = emissionParent.parent
                    }
                    // If the climb ends on a job other than the collector's, emission is happening
                    // from a different coroutine, and the call fails at once with
                    // IllegalStateException.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collector job is not counted, so a matching chain that reaches null
                    // leaves the count unchanged.
                    return if (collectJob != null) count + 1 else count
                }
                // For a non-Job key, the element must be the same instance as the collector's
                // element. For example, a count of 2 becomes 3 on a match and Int.MIN_VALUE
                // otherwise.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            4 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    // The captured prompt's name is quoted inside the message. The trailing 131070
                    // is passed as given, together with the defaults.
                    k4_2.b(
                        "Are you sure you want to delete \"${(captured as DeletePrompt).name}\"?", null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            5 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val impl = composer as U.q_2
                    // R is called before J.d_2.b and r(false) after it, and they must stay paired.
                    // Removing either call unbalances the group around the captured content.
                    impl.R(1275643845)
                    J.d_2.b(captured as g0.p_2, impl, 0)
                    impl.r(false)
                }
                return Unit
            }
            6 -> {
                // Only the a component of the second argument is used. The first argument is
                // ignored in this branch.
                val position = (second as l0.c_2).a
                (captured as J.f0_2).f(position)
                return Unit
            }
            7 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    k4_2.b(
                        (captured as MenuEntry).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            8 -> {
                val docId = first as String
                val pageNumber = (second as Number).toInt()
                // For example, docId "abc" and pageNumber 3 give the route
                // "viewer/abc?pageNumber=3", which is passed to i on the captured navigator.
                val route = "viewer/$docId?pageNumber=$pageNumber"
                k2.z_2.i(captured as k2.z_2, route, null, 6)
                return Unit
            }
            9 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    R.D0_2.a(
                        LauncherLambda(captured as e.g_2, 1), null, false, null, null, null, null, null, null,
                        LauncherButtonContents.content, composer, 805306368, 510
                    )
                }
                return Unit
            }
            10 -> {
                val enabled = second as Boolean
                for (entry in (captured as M6.u_2).b as Set<K6.d0_2>) {
                    // Each entry's stored flag for the key in the first argument is replaced by
                    // enabled XOR the old flag. A missing or non-true value counts as false, so
                    // with enabled true, a stored true becomes false and an absent flag becomes
                    // true.
                    val value = enabled != (entry.a.a.get(first) == true)
                    entry.a.b(first, value)
                }
                return Unit
            }
            11 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    k4_2.b(
                        "Are you sure you want to delete \"${(captured as DeleteRequest).name}\"?", null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            12 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val content = ButtonContents.primaryContent
                    R.D0_2.j(captured as ButtonClickAction, null, false, null, null, content, composer, 196608)
                }
                return Unit
            }
            13 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    k4_2.b(
                        (captured as OptionEntry).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            14 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val content = ButtonContents.iconContent
                    R.D0_2.s(
                        captured as () -> Unit, null, false, null, null, null, null, null, null, content, composer,
                        805306368, 510
                    )
                }
                return Unit
            }
            15 -> {
                val composer = first as U.m
                if (((second as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    val content = ActionButtonContents.content
                    R.D0_2.j(captured as ClickHandler, null, false, null, null, content, composer, 196608)
                }
                return Unit
            }
            16 -> {
                val composer = first as U.m
                // This branch masks with 3 rather than 0xb. A flag word of 2 still takes the skip
                // path when z() holds.
                if (((second as Number).toInt() and 3) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    // Row layout around the captured content.
                    val arrangement = C.l.b
                    val alignment = g0.b_2.x
                    val impl = composer as U.q_2
                    // The R and r pairs opened here are closed together by the p.F_2.p call at the
                    // end. They must stay balanced if steps are added in between.
                    impl.R(693286680)
                    val modifier = g0.m.a
                    val measurePolicy = C.f0_2.a(arrangement, alignment, impl)
                    impl.R(-1323940314)
                    val compositeKeyHash = impl.P
                    val localMap = impl.n()
                    val constructor = A0.j_2.b
                    val skippable = y0.U_2.i(modifier)
                    impl.U()
                    // When O is true the node is created through m with the constructor; otherwise
                    // g0 is called instead.
                    if (impl.O) {
                        impl.m(constructor)
                    } else {
                        impl.g0()
                    }
                    U.r_2.O(impl, A0.j_2.e, measurePolicy)
                    U.r_2.O(impl, A0.j_2.d, localMap)
                    val setCompositeKeyHash = A0.j_2.f
                    // The composite key hash is rewritten only when O is set or H() differs from
                    // the hash read earlier, so unchanged nodes skip the write.
                    if (impl.O || impl.H() != compositeKeyHash) {
                        p.F_2.m(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    p.F_2.n(0, skippable, U.y0_2(impl), impl, 2058660585)
                    val scope = C.g0_2.a
                    (captured as Function3<Any?, Any?, Any?, Any?>).invoke(scope, impl, 6)
                    p.F_2.p(impl, false, true, false, false)
                }
                return Unit
            }
            17 -> {
                val changed = first as Set<*>
                val recomposer = captured as U.t0_2
                var continuation: z6.g_2?
                synchronized(recomposer.b) {
                    if ((recomposer.r.value as U.n0_2).compareTo(U.n0_2.Idle) >= 0) {
                        // For this set type, the branch reads the backing array q up to the count
                        // p directly instead of using an iterator. The filter is the same as in
                        // the generic path.
                        if (changed is W.b_2) {
                            val values = changed.q
                            val size = changed.p
                            for (i in 0 until size) {
                                val value = values[i] as Any
                                // Values of type e0.C_2 are added only when f(1) returns true. All
                                // other values are always added.
                                if (value !is e0.C_2 || value.f(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is e0.C_2 && !value.f(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // s() is called only while the state compares at or above Idle. A lower
                        // state leaves continuation null, and the changes are dropped.
                        continuation = recomposer.s()
                    } else {
                        continuation = null
                    }
                }
                // The continuation is resumed after the synchronized block has exited, so
                // resumeWith runs without the lock on b held.
                if (continuation != null) {
                    (continuation as z6.h_2).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            18 -> {
                val changed = first as Set<*>
                // m is called only if some element is not an e0.C_2 or passes f(4). An empty set
                // never triggers it.
                if (changed.any { it !is e0.C_2 || it.f(4) }) {
                    (captured as B6.i_2).m(changed)
                }
                return Unit
            }
            19 -> {
                val scope = first as d0.a_2
                // The wrapped save function runs first. Its result must be a List, or the cast
                // fails.
                val list = (captured as (Any?, Any?) -> Any?).invoke(scope, second) as List<*>
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    if (item != null) {
                        val registry = scope.q
                        // Each non-null item must be accepted by the registry. With no registry,
                        // no check is made, and null items are never checked.
                        if (registry != null && !registry.a(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty list saves as null. A non-empty one is copied into a new ArrayList, so
                // later changes to the source do not affect it.
                return if (!list.isEmpty()) ArrayList(list) else null
            }
            20 -> {
                val changed = first as Set<*>
                while (true) {
                    val observer = captured as e0.y_2
                    val pending = observer.b
                    // Pending notifications build up in b without locking. A lost race is retried
                    // instead of being overwritten.
                    val old = pending.get()
                    // For example, with pending setA and incoming setB, the result is [setA,
                    // setB]. With a list [setA, setB], it becomes [setA, setB, setC]. Any other
                    // pending type ends the call through v with "Unexpected notification".
                    val collection: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> old + listOf(changed)
                        else -> U.r_2.v("Unexpected notification")
                    }
                    do {
                        // The inner loop retries the same swap while b still holds old. If b has
                        // changed, the outer loop recomputes the merged collection from the new
                        // value.
                        if (pending.compareAndSet(old, collection)) {
                            // The a callback is given a new R.Q0_2 with id 19 only when
                            // e0.y_2.a(observer) returns true after a successful swap.
                            if (e0.y_2.a(observer)) {
                                val notify = R.Q0_2(19, observer)
                                (observer.a as (Any?) -> Any?).invoke(notify)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            21 -> {
                val acc = first as g0.p_2
                var element: g0.p_2 = second as g0.n_2
                // Elements of type g0.k_2 are replaced by the result of invoking their factory
                // with g0.m.a and the captured composer, passed through g0.a_2.c. Other elements
                // pass through as they are.
                if (element is g0.k_2) {
                    val factory = element.a
                    val modifier = g0.m.a
                    val composer = captured as U.m
                    element = g0.a_2.c(
                        composer,
                        (factory as Function3<Any?, Any?, Any?, Any?>).invoke(modifier, composer, 0) as g0.p_2
                    )
                }
                // The fold joins each element after the accumulator, keeping the original element
                // order.
                return acc.then(element)
            }
            else -> {
                val initial = first as w.r_2
                val target = second as w.r_2
                val postExit = w.r_2.PostExit
                // Returns true only when both states are PostExit and the captured object's a.c
                // flag is false.
                return initial == postExit && target == postExit && !(captured as w.A).a.c
            }
        }
    }
}
