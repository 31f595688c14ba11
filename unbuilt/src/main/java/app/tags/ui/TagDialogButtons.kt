/*
 * Renders the text of the tag dialogs' buttons: six shared instances differ only in the variant
 * that picks a branch of invoke. Every branch first tests the changed flags and the composer. When
 * that test holds it only calls M(); otherwise it hands one fixed string and the composer to
 * k4_2.b.
 */
package app.tags.ui

import C.g0_2
import R.k4_2
import R.s0_2
import R.u0_2
import U.q_2
import kotlin.jvm.internal.Lambda

/**
 * Labels of the dialog text buttons. [variant] selects which label is drawn.
 */
class TagDialogButtons(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), (g0_2, U.m, Int) -> Unit {

    /**
     * The arity 3 that the companion gives Lambda matches these three parameters; no branch reads
     * scope.
     */
    override fun invoke(scope: g0_2, composer: U.m, changed: Int) {
        when (variant) {
            0 -> {
                // Example: changed = 16 stays 16 after the mask, so z() decides; changed = 17
                // stays 17, and the label is always passed on.
                if ((changed and 0x51) == 16 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    // Unlike the other branches, Delete passes the w value read through k(u0_2.a)
                    // in place of 0L, and it uses a different final integer.
                    k4_2.b("Delete", null, ((composer as q_2).k(u0_2.a) as s0_2).w, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
                }
            }
            3 -> {
                if ((changed and 0x51) == 16 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            4 -> {
                if ((changed and 0x51) == 16 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Save", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
        }
    }

    /**
     * CREATE_CANCEL_LABEL uses variant 5, which no branch names, so it falls to else and gets
     * "Cancel"; renumbering the branches would change these labels.
     */
    companion object {
        @JvmField
        val RENAME_SAVE_LABEL = TagDialogButtons(3, 0)

        @JvmField
        val RENAME_CANCEL_LABEL = TagDialogButtons(3, 1)

        @JvmField
        val DELETE_CONFIRM_LABEL = TagDialogButtons(3, 2)

        @JvmField
        val DELETE_CANCEL_LABEL = TagDialogButtons(3, 3)

        @JvmField
        val CREATE_SAVE_LABEL = TagDialogButtons(3, 4)

        @JvmField
        val CREATE_CANCEL_LABEL = TagDialogButtons(3, 5)
    }
}
