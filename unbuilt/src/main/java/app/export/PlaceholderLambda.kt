/*
 * Calls D0_2.q with the captured host state unless the changed flags let the composer skip. All
 * three branches run the same code, so the variant value never changes the result; any value other
 * than 0 or 1 takes the last branch.
 */
package app.export

import R.D0_2
import R.r3_2
import kotlin.jvm.internal.Lambda

class PlaceholderLambda(@JvmField val hostState: r3_2, @JvmField val variant: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as U.m
                // Skips only when p2 masked by 0xb equals 2 and z() on the composer returns true;
                // otherwise the call is made.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    D0_2.q(hostState, null, null, composer, 6)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    D0_2.q(hostState, null, null, composer, 6)
                }
                return Unit
            }
            else -> {
                val composer = p1 as U.m
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as U.q_2).z()) {
                    composer.M()
                } else {
                    D0_2.q(hostState, null, null, composer, 6)
                }
                return Unit
            }
        }
    }
}
