/*
 * Measures how far the monotonic clock, offset by MonotonicClock.origin, has moved past a
 * nanosecond mark. A mark of Long.MAX_VALUE or Long.MIN_VALUE counts as infinite. Otherwise the
 * difference is used directly when it fits in a Long, or split into milliseconds plus a remainder
 * when it overflows.
 */
package app.time

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import units.UnitConversions

/**
 * A monotonic time mark backed by [System.nanoTime].
 */
abstract class TimeMark : Comparable<TimeMark> {

    companion object {
        @JvmStatic
        fun elapsedSince(mark: Long): Long {
            val now = System.nanoTime() - MonotonicClock.origin
            val unit = DurationUnit.NANOSECONDS
            val result: Long
            if ((mark - 1L or 1L) == Long.MAX_VALUE) {
                // The mark itself is infinite.
                result = Durations.negate(if (mark < 0L) Durations.negativeInfinite else Durations.infinite)
            } else {
                val diff = now - mark
                // This is true only when the subtraction overflowed, meaning diff has mark's sign
                // but not now's; for example, now 5 and mark Long.MIN_VALUE + 1 gives this.
                if (((diff xor now) and (diff xor mark).inv()) < 0L) {
                    // The subtraction overflowed: split into milliseconds and remainder, or saturate.
                    val millis = DurationUnit.MILLISECONDS
                    if (unit < millis) {
                        val unitsPerMilli = UnitConversions.convert(1L, millis, unit)
                        // Dividing now and mark before subtracting keeps both quotients small
                        // enough to fit. The remainders are then added back as a separate
                        // duration.
                        val wholeMillis = now / unitsPerMilli - mark / unitsPerMilli
                        val remainder = now % unitsPerMilli - mark % unitsPerMilli
                        result = Durations.plus(
                            wholeMillis.toDuration(millis),
                            remainder.toDuration(unit),
                        )
                    } else {
                        result = Durations.negate(if (diff < 0L) Durations.negativeInfinite else Durations.infinite)
                    }
                } else {
                    result = diff.toDuration(unit)
                }
            }
            return result
        }
    }
}
