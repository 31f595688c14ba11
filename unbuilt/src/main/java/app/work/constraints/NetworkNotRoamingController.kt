package app.work.constraints

import F2.m
import K2.a_2
import M2.f_2
import O2.o_2

/**
 * A [ConstraintController] for the not-roaming network requirement of a work spec.
 */
class NetworkNotRoamingController(tracker: f_2<a_2>) : ConstraintController<a_2>(tracker) {
    override fun matchesWorkSpec(workSpec: o_2): Boolean {
        // Applies only to specs whose j.a is 4.
        return workSpec.j.a == 4
    }

    override fun isUnmet(value: a_2): Boolean {
        // Met only when both a and d are true; either one false leaves the constraint unmet.
        return !value.a || !value.d
    }

    companion object {
        private val TAG = m.f("NetworkNotRoamingCtrlr")
    }
}
