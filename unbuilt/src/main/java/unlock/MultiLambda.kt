/*
 * Serves many unrelated one-argument callbacks from one class, picking the branch by kind and
 * sharing a single untyped target. The branches cover Compose drawing and graphics-layer updates,
 * recomposer shutdown, string formatting for descriptors, collections and maps, navigation state
 * restore and destination switching, and building classes and erasing types from metadata. Each
 * branch casts target and p1 to the types it needs, so the kind must match the objects passed at
 * construction, or a ClassCastException follows. Branches run for their effect return Unit, and
 * the others return the value they compute.
 */
package unlock

import B0.a0_2
import B0.l0_2

import U.A
import U.n0_2
import U.t0_2

import U6.N
import U6.Q_2

import V4.H_2

import android.content.Context
import android.os.Bundle

import d3.r_2

import java.util.concurrent.CancellationException

import k2.C_2
import k2.M
import k2.s_2

import kotlin.jvm.internal.Lambda

import l6.P
import l6.u_2
import l6.v_2

import l7.B_2

import m0.E_2
import m0.G_2
import m0.J_2

import u.p_2

import v5.q_2

import w5.D_2
import w5.S_2
import w5.y_2

class MultiLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the kind-22 lambda with the navigator as target.
     */
    constructor(navigator: M, options: C_2) : this(22, navigator)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as k0.e_2).b(6)
                return Unit
            }
            1 -> {
                val text = p1 as String
                val viewModel = target as UnlockViewModel
                // d is written before a(null) runs, so that call already sees the new text.
                viewModel.d.value = text
                viewModel.a(null)
                return Unit
            }
            2 -> {
                return a0_2(4, target as G4.c_2)
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as S6.f_2
                // Formats one entry as "e[index]: " followed by f[index].e(); an index outside
                // either array throws.
                return "${descriptor.e[index]}: ${descriptor.f[index].e()}"
            }
            4 -> {
                A.q.removeFrameCallback(target as l0_2)
                return Unit
            }
            5 -> {
                // The cause may be null when the job ended normally; it is still attached to the
                // new exception.
                val cause = p1 as Throwable?
                val exception = CancellationException("Recomposer effect job completed")
                exception.initCause(cause)
                val recomposer = target as t0_2
                // All reads and writes of c, o and d happen under lock b. If job c exists, r.g
                // gets ShuttingDown, job.a gets the exception, o is cleared and z gets a U.f_2
                // built from the cause. With no job, the exception is kept in d and r.g gets
                // ShutDown directly.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        recomposer.r.g(null, n0_2.ShuttingDown)
                        job.a(exception)
                        recomposer.o = null
                        job.z(U.f_2(recomposer, 2, cause))
                    } else {
                        recomposer.d = exception
                        recomposer.r.g(null, n0_2.ShutDown)
                    }
                }
                return Unit
            }
            6 -> {
                (target as U.v_2).w(p1)
                return Unit
            }
            7 -> {
                // Kind 7 only checks that target is an N and returns Unit.
                target as N
                return Unit
            }
            8 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as Q_2
                // Same format as kind 3, but the value comes from j(index) instead of an array.
                return "${descriptor.e[index]}: ${descriptor.j(index).e()}"
            }
            9 -> {
                // An element that is the collection itself prints as "(this Collection)" rather
                // than calling its own toString; a null element prints "null" through
                // Any?.toString().
                return if (p1 === (target as V4.a_2?)) "(this Collection)" else p1.toString()
            }
            10 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = target as V4.f_2
                val key = entry.key
                // The same identity check guards key and value, so an entry whose key is the map
                // and whose value is 1 prints "(this Map)=1".
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            11 -> {
                (target as androidx.compose.ui.node.a_2).T(p1 as U0.b_2)
                return Unit
            }
            12 -> {
                (target as u6.g_2).add(p1!!)
                return Unit
            }
            13 -> {
                val descriptor = p1 as y_2
                return descriptor.h().q(target as t5.j_2)
            }
            14 -> {
                // Returns target itself and ignores p1.
                return target as v_2?
            }
            15 -> {
                val check = (target as d0.f_2).c
                // With no c, every input is accepted; otherwise c.a(p1) decides.
                return if (check != null) check.a(p1) else true
            }
            16 -> {
                val state = target as e0.y_2
                // Under lock f, holder h and its scope b must be non-null or !! throws. The p_2 in
                // holder.c is created only on the first call, and only then is it passed with the
                // scope to holder.f.j. Later calls reuse it.
                synchronized(state.f) {
                    val holder = state.h!!
                    val scope = holder.b!!
                    val currentToken = holder.d
                    var observed = holder.c
                    if (observed == null) {
                        observed = p_2()
                        holder.c = observed
                        holder.f.j(scope, observed)
                    }
                    holder.c(p1, currentToken, scope, observed)
                }
                return Unit
            }
            17 -> {
                val fqName = p1 as U5.c_2
                val provider = target as q_2
                // Returns null when e finds nothing; L0 is called with c only on a fragment that
                // was found.
                val packageFragment = provider.e(fqName)
                if (packageFragment != null) {
                    packageFragment.L0(provider.c)
                }
                return packageFragment
            }
            18 -> {
                val key = p1 as h6.f_2
                val deserializer = target as h6.g_2
                val components = deserializer.a
                val classId = key.a
                // Let the registered factories create the class first
                for (factory in components.k) {
                    val created = (factory as y5.c_2).b(classId)
                    if (created != null) {
                        return created
                    }
                }
                // Ids in the shared set c are never built here and yield null, but only after
                // every factory has returned null.
                if (h6.g_2.c.contains(classId)) {
                    return null
                }
                // Data carried in the key wins over components.d.w; if both are null the class is
                // not built.
                val classData = key.b ?: components.d.w(classId) ?: return null
                val outerClassId = classId.f()
                val metadataVersion = classData.c
                val nameResolver = classData.a
                val classProto = classData.b
                val outerContext: h6.k_2
                if (outerClassId == null) {
                    var packageFragment: Any? = null
                    // The first fragment for the package is taken if it is not an i6.c_2, or if
                    // its k0() names include classId.i().
                    for (candidate in w5.v_2.i(components.f, classId.g())) {
                        val descriptor = candidate as D_2
                        if (descriptor !is i6.c_2 || (descriptor.k0() as j6.p_2).m().contains(classId.i())) {
                            packageFragment = candidate
                            break
                        }
                    }
                    val containing = packageFragment as D_2? ?: return null
                    val typeTable = D3.j_2(classProto.T)
                    val requirementTable = classProto.V
                    // An empty q list maps to the shared R5.g_2.a instead of a new R5.g_2.
                    val versionRequirementTable = if (requirementTable.q.size == 0) R5.g_2.a else R5.g_2(requirementTable.q)
                    outerContext = components.a(containing, nameResolver, typeTable, versionRequirementTable, metadataVersion, null)
                } else {
                    // A nested class resolves its outer class recursively through deserializer.a.
                    // It yields null if that result is not a j6.i_2 or does not list this class's
                    // name.
                    val outerClass = deserializer.a(outerClassId, null) as? j6.i_2 ?: return null
                    if (!outerClass.m0().m().contains(classId.i())) {
                        return null
                    }
                    outerContext = outerClass.A
                }
                return j6.i_2(outerContext, classProto, nameResolver, metadataVersion, classData.d)
            }
            19 -> {
                target as i6.c_2
                return w5.N.i
            }
            20 -> {
                (p1 as i0.d_2).F0(target as r_2)
                // Always returns true after F0 runs.
                return true
            }
            21 -> {
                val key = p1 as String
                val navigatorState = target as s_2
                val backStackIds = navigatorState.b
                val savedIds = ArrayList<Any?>()
                // The b lists of every value in f's map are gathered into savedIds. The result is
                // true only when key is absent from what E0 builds from b, savedIds and i's list,
                // so a key found in any of them gives false.
                for (entry in ((navigatorState.f as U4.f_2).value as Map<*, *>).values) {
                    V4.u_2.Z(savedIds, (entry as k2.p_2).b)
                }
                return !V4.n_2.E0(V4.n_2.E0(backStackIds, savedIds), (navigatorState.i as U4.f_2).value as List<*>).contains(key)
            }
            22 -> {
                val backStackEntry = p1 as k2.l
                // An entry without q yields null.
                val destination = backStackEntry.q ?: return null
                backStackEntry.a()
                val navigator = target as M
                val newDestination = navigator.c(destination) ?: return null
                // If c returns the same destination, the existing entry is returned unchanged.
                // Otherwise a new one is built from g's arguments and the controller's fields.
                if (newDestination == destination) {
                    return backStackEntry
                }
                val state = navigator.b()
                val arguments = newDestination.g(backStackEntry.a())
                val controller = state.h
                return N0.q_2.A(controller.a_3, newDestination, arguments, controller.f(), controller.p_3)
            }
            23 -> {
                // A null bundle returns the controller without any restore.
                val bundle = p1 as Bundle?
                val navController = g7.d_2.c(target as Context)
                if (bundle != null) {
                    // The class loader must be set before the parcelable arrays are read, so that
                    // the custom Parcelables can be unmarshalled.
                    bundle.classLoader = navController.a_3.classLoader
                    navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.n
                    // n is cleared before refilling, so states from an earlier restore do not
                    // remain.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (destIds != null && ids != null) {
                        // Ids are paired by index and only when both arrays are present; ids
                        // shorter than destIds throws IndexOutOfBoundsException.
                        destIds.forEachIndexed { index, destId -> navController.m.put(destId, ids[index]) }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved id has its own key suffix, for example id "x" reads
                            // "android-support-nav:controller:backStackStates:x". An id whose
                            // array is missing is skipped.
                            val parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (parcelables != null) {
                                val states = V4.k_2<k2.m>(parcelables.size)
                                for (parcelable in parcelables) {
                                    states.addLast(parcelable as k2.m)
                                }
                                backStackStates.put(id, states)
                            }
                        }
                    }
                    // getBoolean gives false when the key is absent.
                    navController.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return navController
            }
            24 -> {
                val supertypes = p1 as l6.e_2
                val typeConstructor = target as l6.g_2
                // d() must be non-null or !! throws.
                typeConstructor.d()!!
                var superTypes: Collection<*> = supertypes.a_3
                // An empty supertype list falls back to c() wrapped by a.a_2.B, or to V4.x_2.p_3
                // when c() is null.
                if (superTypes.isEmpty()) {
                    val defaultType = typeConstructor.c()
                    val single = if (defaultType != null) a.a_2.B(defaultType) else null
                    superTypes = single ?: V4.x_2.p_3
                }
                // A collection that is not already a List is converted with R0 before g receives
                // it.
                val list = superTypes as? List<*> ?: V4.n_2.R0(superTypes)
                supertypes.b = typeConstructor.g(list)
                return Unit
            }
            25 -> {
                val kotlinTypeRefiner = p1 as m6.f_2
                val intersection = target as u_2
                val types = intersection.b
                val refinedTypes = ArrayList<Any?>(V4.p_2.V(types, 10))
                var changed = false
                for (type in types) {
                    refinedTypes.add((type as v_2).v0(kotlinTypeRefiner))
                    // changed becomes true as soon as types has one element, so only an empty list
                    // returns the original intersection's b().
                    changed = true
                }
                var refined: u_2? = null
                if (changed) {
                    val refinedAlternative = intersection.a?.v0(kotlinTypeRefiner)
                    // The rebuilt intersection keeps a refined copy of alternative a, which stays
                    // null if a was null.
                    refined = u_2(u_2(refinedTypes).b)
                    refined.a = refinedAlternative
                }
                return (refined ?: intersection).b()
            }
            26 -> {
                val info = p1 as P
                val typeParameter = info.a
                val eraser = target as O2.c_2
                val attributes = info.b
                val visited = attributes.e
                val result: v_2
                // A parameter already in the visited set is erased directly to O(attributes) and
                // its bounds are not walked.
                if (visited != null && visited.contains(typeParameter.a())) {
                    result = eraser.O(attributes)
                } else {
                    val defaultType = typeParameter.g()
                    val parameters = LinkedHashSet<S_2>()
                    V4.D_2.A(defaultType, defaultType, parameters, visited)
                    val capacity = V4.D_2.K(V4.p_2.V(parameters, 10))
                    // The map's capacity is K's result, raised to 16 when smaller.
                    val substitution = LinkedHashMap<Any?, Any?>(if (capacity >= 16) capacity else 16)
                    for (parameter in parameters) {
                        // Visited parameters get an a0_2.k projection. Others are erased through
                        // eraser.Q with attributes whose visited set also holds typeParameter,
                        // either added by H_2.a0 or started by g7.d_2.V.
                        val projection: l6.Q_2 = if (visited != null && visited.contains(parameter)) {
                            l6.a0_2.k(parameter, attributes)
                        } else {
                            val visitedSet = attributes.e
                            n4.e_2.f(parameter, attributes, eraser,
                                    eraser.Q(parameter,
                                    K5.a_2.a(attributes, null, false, if (visitedSet != null) H_2.a0(visitedSet, typeParameter) else g7.d_2.V(typeParameter), null, 47)))
                        }
                        substitution.put(parameter.t(), projection)
                    }
                    val substitutor = l6.X_2(l6.N(substitution, false))
                    val erasedBounds = eraser.V(substitutor, typeParameter.upperBounds, attributes)
                    // When bounds are present, exactly one is allowed (x must be 1) and it becomes
                    // the result; more throw IllegalArgumentException, and none falls back to O.
                    if (!erasedBounds.p.isEmpty()) {
                        if (erasedBounds.p.x != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        result = V4.n_2.H0(erasedBounds) as v_2
                    } else {
                        result = eraser.O(attributes)
                    }
                }
                return result
            }
            27 -> {
                // The result is reported under the operation name "listRecursively".
                return (target as l7.q_2).onPathResult(p1 as B_2, "listRecursively")
            }
            28 -> {
                val scope = p1 as G_2
                val node = target as J_2
                // Each property whose value differs sets its bit in scope.p before storing it. For
                // example, a new F on p == 0 gives 8, and a new G then gives 0x18. Equal values
                // leave p unchanged; e, f, c, g, m, k, d and l handle their own fields.
                scope.e(node.C)
                scope.f(node.D)
                scope.c(node.E)
                val rotationX = node.F
                if (scope.t != rotationX) {
                    scope.p = scope.p or 8
                    scope.t = rotationX
                }
                val rotationY = node.G
                if (scope.u != rotationY) {
                    scope.p = scope.p or 0x10
                    scope.u = rotationY
                }
                scope.g(node.H)
                val valueI = node.I
                if (scope.y != valueI) {
                    scope.p = scope.p or 0x100
                    scope.y = valueI
                }
                val valueJ = node.J
                if (scope.z != valueJ) {
                    scope.p = scope.p or 0x200
                    scope.z = valueJ
                }
                val valueK = node.K
                if (scope.A != valueK) {
                    scope.p = scope.p or 0x400
                    scope.A = valueK
                }
                val valueL = node.L
                if (scope.B != valueL) {
                    scope.p = scope.p or 0x800
                    scope.B = valueL
                }
                scope.m(node.M)
                scope.k(node.N)
                val flag = node.O
                if (scope.E != flag) {
                    scope.p = scope.p or 0x4000
                    scope.E = flag
                }
                // Both sides are always null, so this flag is never set
                val renderEffect: Any? = null
                if (renderEffect != null) {
                    scope.p = scope.p or 0x20000
                }
                scope.d(node.P)
                scope.l(node.Q)
                val strategy = node.R
                // The strategy is compared through E_2.l, not with !=.
                if (!E_2.l(scope.F, strategy)) {
                    scope.p = scope.p or 0x8000
                    scope.F = strategy
                }
                return Unit
            }
            else -> {
                (target as p0.b_2).onDraw(p1 as o0.e_2)
                // Kinds 29 and above, and any negative kind, end here after p1 is passed to
                // target.onDraw.
                return Unit
            }
        }
    }
}
