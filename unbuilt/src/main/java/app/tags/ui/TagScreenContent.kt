/*
 * Supplies the tag screen's buttons and pairs each with a TagFormActions click handler. Variant 0
 * closes the rename dialog, 1 opens the create dialog, 2 closes the create dialog, and the else
 * branch saves a rename. A new handler is built on each call and holds the same viewModel this
 * instance was given.
 */
package app.tags.ui

import R.D0_2
import R.e1_2
import R.s0_2
import R.u0_2
import U.q_2
import kotlin.jvm.internal.Lambda

/**
 * Buttons of the tag screen and its dialogs. [variant] selects which one is drawn.
 */
class TagScreenContent(@JvmField val viewModel: TagViewModel, @JvmField val variant: Int) :
    Lambda<Unit>(2), (U.m, Int) -> Unit {

    override fun invoke(composer: U.m, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    D0_2.s(TagFormActions(viewModel, 0), null, false, null, null, null, null, null, null,
                        TagComposableSingletons.renameCancelContent, composer, 805306368, 510)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    // The composer is cast once and reused for both reads of the s0_2 value
                    // obtained through k(u0_2.a).
                    val composerImpl = composer as q_2
                    e1_2.a(TagFormActions(viewModel, 1), null, null, (composerImpl.k(u0_2.a) as s0_2).c,
                        (composerImpl.k(u0_2.a) as s0_2).d, null, null, TagComposableSingletons.createFabContent,
                        composer, 12582912, 102)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    // This uses handler variant 3, not 2; both only close the create dialog.
                    D0_2.s(TagFormActions(viewModel, 3), null, false, null, null, null, null, null, null,
                        TagComposableSingletons.createCancelContent, composer, 805306368, 510)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    // Variant 5 reaches the else branch of TagFormActions, which trims the input
                    // and renames the selected tag.
                    D0_2.s(TagFormActions(viewModel, 5), null, false, null, null, null, null, null, null,
                        TagComposableSingletons.renameSaveContent, composer, 805306368, 510)
                }
            }
        }
    }
}
