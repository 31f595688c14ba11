/*
 * Supplies the tag screen's fixed texts and icons through ten shared instances, one per variant.
 * Variants 0 to 3 and 8, plus the else branch used by variant 9, pass a string to k4_2.b. Variants
 * 4 to 7 pass an icon getter's result and a text to i1_2.a. Each branch first checks the changed
 * flags masked with 0xb and the composer's z(), and it calls only M() when the mask equals 2 and
 * z() is true.
 */
package app.tags.ui

import R.i1_2
import R.k4_2
import R.s0_2
import R.u0_2
import U.q_2
import kotlin.jvm.internal.Lambda

/**
 * Titles, labels and icons of the tag screen. [variant] selects which one is drawn.
 */
class TagToolbarActions(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), (U.m, Int) -> Unit {

    /**
     * The arity 2 that the companion gives Lambda matches these two parameters.
     */
    override fun invoke(composer: U.m, changed: Int) {
        when (variant) {
            0 -> {
                // Example: changed = 2 masks to 2, so z() decides; changed = 6 also masks to 2,
                // while changed = 1 masks to 1 and always goes on.
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Tags", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Rename tag", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    // This is the same text as the else branch: the rename and create dialogs each
                    // get their own instance with an equal label.
                    k4_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Delete tag", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    i1_2.a(n7.a_2.x(), "Back", null, 0L, composer, 48, 12)
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    i1_2.a(j5.a_2.s(), "Create tag", null, 0L, composer, 48, 12)
                }
            }
            6 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    i1_2.a(g7.l.P(), "Rename", null, 0L, composer, 48, 12)
                }
            }
            7 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    // Only the Delete icon passes the w value read through k(u0_2.a), the same
                    // value the Delete button label in TagDialogButtons reads, and it uses 4 in
                    // place of 12 as the last argument.
                    i1_2.a(g7.d_2.p(), "Delete", null, ((composer as q_2).k(u0_2.a) as s0_2).w, composer, 48, 4)
                }
            }
            8 -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Create tag", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as q_2).z()) {
                    (composer as q_2).M()
                } else {
                    k4_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                }
            }
        }
    }

    /**
     * These fields are created when the class loads and are shared by every caller. The variant
     * number fixes the branch, so reordering the branches would swap texts.
     */
    companion object {
        @JvmField
        val TAGS_TITLE = TagToolbarActions(2, 0)

        @JvmField
        val RENAME_TAG_TITLE = TagToolbarActions(2, 1)

        @JvmField
        val RENAME_NAME_LABEL = TagToolbarActions(2, 2)

        @JvmField
        val DELETE_TAG_TITLE = TagToolbarActions(2, 3)

        @JvmField
        val BACK_ICON = TagToolbarActions(2, 4)

        @JvmField
        val CREATE_TAG_ICON = TagToolbarActions(2, 5)

        @JvmField
        val RENAME_ICON = TagToolbarActions(2, 6)

        @JvmField
        val DELETE_ICON = TagToolbarActions(2, 7)

        @JvmField
        val CREATE_TAG_TITLE = TagToolbarActions(2, 8)

        /**
         * Variant 9 matches no branch and falls to else, which gives "Name".
         */
        @JvmField
        val CREATE_NAME_LABEL = TagToolbarActions(2, 9)
    }
}
