/*
 * Matches work specs whose j.a is 5. The tracked a_2 counts as unmet unless both its a and c are
 * true.
 */
package app.work.constraints

import F2.m
import K2.a_2
import M2.f_2
import O2.o_2

class NetworkMeteredController(tracker: f_2<a_2>) : ConstraintController<a_2>(tracker) {
    override fun matchesWorkSpec(workSpec: o_2): Boolean {
        return workSpec.j.a == 5
    }

    override fun isUnmet(value: a_2): Boolean {
        return !value.a || !value.c
    }

    companion object {
        private val TAG = m.f("NetworkMeteredCtrlr")
    }
}
