/*
 * Forwards to DocumentComposablesKt.RelativeTime, passing the stored value, the composer cast from
 * p1, and changedFlags with bit 0 forced on. p2 is ignored.
 */
package app.document.ui

import kotlin.jvm.internal.Lambda

class ComposableCallLambda(@JvmField val value: Long, @JvmField val changedFlags: Int) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as U.m
        DocumentComposablesKt.RelativeTime(value, composer, U.r_2.Q(changedFlags or 1))
        return Unit
    }
}
