/*
 * Builds the tag screen's top bar. A non-zero variant passes the title content and a variant-0
 * instance of this class to K_2.b. Variant 0 passes onDismiss and the back icon content to D0_2.j.
 */
package app.tags.ui

import R.D0_2
import R.K_2
import R.s0_2
import R.u0_2
import U.q_2
import app.navigation.graph.DocumentActions
import kotlin.jvm.internal.Lambda

/**
 * Top bar of the tag screen (variant other than 0) and its back button (variant 0).
 */
class TagPanelContent(@JvmField val onDismiss: DocumentActions, @JvmField val variant: Int) :
    Lambda<Unit>(2), (U.m, Int) -> Unit {

    override fun invoke(composer: U.m, changed: Int) {
        when (variant) {
            0 -> {
                // When the changed flags masked with 0xb equal 2 and z() returns true, only M()
                // runs and nothing is passed on; for example, changed = 3 masks to 3 and always
                // goes on.
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    D0_2.j(onDismiss, null, false, null, null, TagComposableSingletons.backIconContent, composer,
                        196608)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    K_2.b(
                        TagComposableSingletons.titleContent,
                        null,
                        c0.f_2.b(composer, -47573264, TagPanelContent(onDismiss, 0)),
                        null,
                        null,
                        D0_2.F(((composer as q_2).k(u0_2.a) as s0_2).p_3, composer),
                        composer,
                        390,
                        90
                    )
                }
            }
        }
    }
}
