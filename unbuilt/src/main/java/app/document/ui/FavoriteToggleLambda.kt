/*
 * Emits one of two pieces for a Document, chosen by index. A nonzero index passes the title to
 * k4_2.b, or an empty string when item or its title is null. Index 0 picks an icon, description
 * and tint from isFavorite and hands them to i1_2.a. Either path calls M() instead when changed
 * masked with 11 equals 2 and z() returns true.
 */
package app.document.ui

import app.library.Document
import R.i1_2
import R.k4_2
import R.s0_2
import R.u0_2
import kotlin.jvm.internal.Lambda

class FavoriteToggleLambda(@JvmField val item: Document?, @JvmField val index: Int) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val rawComposer = p1 as U.m
        val changed = (p2 as Number).toInt()
        if (index != 0) {
            if (changed and 11 != 2 || !(rawComposer as U.q_2).z()) {
                // The last int, 120830, is 131070 with bits 11 and 13 cleared (2048 + 8192 =
                // 10240). Those bits line up with the arguments at zero-based positions 11 and 13,
                // which get 2 and 1 here instead of 0.
                k4_2.b(item?.title ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    null, rawComposer, 0, 3120, 120830)
            } else {
                (rawComposer as U.q_2).M()
            }
            return Unit
        }
        if (changed and 11 != 2 || !(rawComposer as U.q_2).z()) {
            // Unlike the title path, this path requires a non-null item; a null item throws
            // NullPointerException at the !!.
            val isFavorite = item!!.isFavorite
            val materialIcon = if (isFavorite) B2.a_2.A() else j5.a_2.w()
            val contentDescription = if (isFavorite) "Remove from favorites" else "Add to favorites"
            val composer = rawComposer as U.q_2
            val tint: Long
            if (isFavorite) {
                // Each branch calls R with its own key before reading the tint, and the single
                // r(false) after the if runs for both.
                composer.R(1227241162)
                tint = (composer.k(u0_2.a) as s0_2).a
            } else {
                composer.R(1227241201)
                tint = (composer.k(u0_2.a) as s0_2).s
            }
            composer.r(false)
            i1_2.a(materialIcon, contentDescription, null, tint, rawComposer, 0, 4)
        } else {
            (rawComposer as U.q_2).M()
        }
        return Unit
    }
}
