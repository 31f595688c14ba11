package app.backup.ui

import R.D0_2
import R.K_2
import R.s0_2
import R.u0_2
import app.navigation.graph.DocumentActions
import kotlin.jvm.internal.Lambda

/**
 * Top bar slot: the else branch builds the bar and hands it case 0 as its navigation icon, which
 * wraps the back icon bound to onBack.
 */
class BackupTopBarContent(val onBack: DocumentActions, val caseIndex: Int) : Lambda<Unit>(2), Function2<U.m, Int, Unit> {
    override fun invoke(p1: U.m, p2: Int) {
        // Each branch skips to the group end when nothing changed and the composer is skipping
        when (caseIndex) {
            0 ->             if (p2 and 0xB != 2 || !(p1 as U.q_2).z()) {
                    val param = BackupSingletons.backIconContent
                    D0_2.j(onBack, null, false, null, null, param, p1, 196608)
                } else {
                    (p1 as U.q_2).M()
                }
            else ->             if (p2 and 0xB != 2 || !(p1 as U.q_2).z()) {
                    val title = BackupSingletons.topBarTitle
                    // The 0 instance is built inline on each composition and keyed by the fixed
                    // group key, so the icon slot stays stable across recompositions.
                    val navigationIcon = c0.f_2.b(p1, -393519079, BackupTopBarContent(onBack, 0))
                    val color = (p1 as U.q_2).k(u0_2.a)
                    // Bar colors are derived from the theme colour scheme read just above, so the
                    // bar follows theme changes.
                    val colors = D0_2.F((color as s0_2).p_3, p1)
                    K_2.b(title, null, navigationIcon, null, null, colors, p1, 390, 90)
                } else {
                    (p1 as U.q_2).M()
                }
        }
    }
}
