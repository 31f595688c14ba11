/*
 * Puts five constraint checks in one ConstraintController, chosen by kind. matchesWorkSpec tests
 * fields of workSpec.j. isUnmet casts the tracker value to a_2 for kinds 2 and 3, and to Boolean
 * for every other kind. A value of the other type throws ClassCastException.
 */
package app.work.constraints

import K2.a_2
import M2.f_2
import O2.o_2
import android.os.Build

// kind selects which constraint of the work spec this controller checks.
class FlagConstraintController(
        tracker: f_2<Any>, val kind: Int,
) : ConstraintController<Any>(tracker) {
    override fun matchesWorkSpec(workSpec: o_2): Boolean {
        return when (kind) {
            0 -> {
                workSpec.j.b
            }
            1 -> {
                workSpec.j.d
            }
            2 -> {
                workSpec.j.a == 2
            }
            3 -> {
                val requiredType = workSpec.j.a
                // j.a of 3 matches on any SDK, but 6 matches only on API level 30 or higher; e.g.
                // 6 on API 29 gives false.
                requiredType == 3 || (Build.VERSION.SDK_INT >= 30 && requiredType == 6)
            }
            else -> {
                workSpec.j.e
            }
        }
    }

    override fun isUnmet(value: Any): Boolean {
        return when (kind) {
            0 -> {
                !(value as Boolean)
            }
            1 -> {
                !(value as Boolean)
            }
            2 -> {
                val state = value as a_2
                (!state.a || !state.b)
            }
            3 -> {
                // Unlike kind 2, kind 3 counts as unmet when state.c is true.
                val state = value as a_2
                (!state.a || state.c)
            }
            else -> {
                !(value as Boolean)
            }
        }
    }
}
