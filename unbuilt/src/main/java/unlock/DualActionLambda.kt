/*
 * Bundles two zero-argument actions chosen by kind, and reads every input from the untyped fields,
 * casting them on each call. Kind 0 reads two string values and passes them to n7.a_2.g together
 * with the application, settings, callback and a Z_2 built from extra. Any other kind copies the
 * fields into a d0.a_2 holder and calls a() again only when the holder's registry or key changed.
 */
package unlock

import B0.Z_2

import U.Y_2

import com.librecrate.app.LibreCrateApplication

import kotlin.jvm.internal.Lambda

class DualActionLambda(@JvmField val target: Any?, @JvmField val settings: Any?, @JvmField val callback: Any?, @JvmField val firstState: Any?, @JvmField val secondState: Any?, @JvmField val extra: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A field that does not match what kind 0 expects fails here or at the next cast
                // with ClassCastException.
                val firstValue = (firstState as Y_2).value as String
                val secondValue = (secondState as Y_2).value as String
                val onResult = Z_2(extra as Y_2, 4)
                n7.a_2.g(firstValue, secondValue, target as LibreCrateApplication, settings as E6.d_2, onResult, callback as L4.b_2)
                return Unit
            }
            else -> {
                val holder = target as d0.a_2
                val registry = callback as d0.i_2
                var changed: Boolean
                // The registry is compared by reference, while the key at the next check uses
                // equals, so an equal but different registry object still counts as a change.
                if (holder.q !== registry) {
                    holder.q = registry
                    changed = true
                } else {
                    changed = false
                }
                val key = firstState as String
                if (holder.r != key) {
                    holder.r = key
                    changed = true
                }
                // p, s and t are assigned whether or not anything changed, and they are already in
                // place when holder.a() runs below.
                holder.p = settings as O2.e_2
                holder.s = secondState
                holder.t = extra as Array<Any?>
                // a() runs only when an entry exists and q or r changed; an update to p, s or t
                // alone leaves u untouched.
                val entry = holder.u
                // Re-register under the new registry or key
                if (entry != null && changed) {
                    (entry as O2.m).a0()
                    holder.u = null
                    holder.a()
                }
                return Unit
            }
        }
    }
}
