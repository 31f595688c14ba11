/*
 * Two-argument composable body that passes the stored text to k4_2.b, with every other argument
 * null, zero or false. All three mode branches have identical bodies, so mode does not change what
 * is emitted.
 */
package app.document.ui

import R.k4_2
import kotlin.jvm.internal.Lambda

class TextLambda(
    val text: String,
    val mode: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as U.m
                // p2 is the change flags. For example, p2 = 2 masked with 0xb gives 2, so when z()
                // also returns true, app.dispatch.M() runs instead of k4_2.b; p2 = 0 gives 0, and
                // the text call runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    app.dispatch.M()
                } else {
                    k4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
            }
            1 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    app.dispatch.M()
                } else {
                    k4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
            }
            else -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    app.dispatch.M()
                } else {
                    k4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
            }
        }
        return Unit
    }
}
