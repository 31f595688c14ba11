/*
 * Provides label content as shared two-argument composable lambdas keyed by caseIndex. Index 0
 * passes n7.a_2.x() and "Back" to i1_2.a, indices 1 to 9 pass one fixed string each to k4_2.b, and
 * 10 or above falls to else with "Settings". When changed masked with 0xB equals 2 and the
 * composer's z() returns true, M() is called in place of either call.
 */
package app.backup.ui

import R.i1_2
import R.k4_2
import kotlin.jvm.internal.Lambda

class PasswordLabelContent(arity: Int, val caseIndex: Int) : Lambda<Unit>(arity),
    Function2<U.m, Int, Unit> {
    /**
     * Some instances carry different indices but the same text: 1 and 4 both give "New password",
     * and 7 and 9 both give "Vault password", so swapping within those pairs changes no string
     * passed on.
     */
    companion object {
        val BACK = PasswordLabelContent(2, 0)
        val NEW_PASSWORD = PasswordLabelContent(2, 1)
        val CONFIRM_PASSWORD_LABEL = PasswordLabelContent(2, 2)
        val CURRENT_PASSWORD = PasswordLabelContent(2, 3)
        val NEW_PASSWORD_ALT = PasswordLabelContent(2, 4)
        val CONFIRM_NEW_PASSWORD = PasswordLabelContent(2, 5)
        val ENCRYPT_BACKUP = PasswordLabelContent(2, 6)
        val VAULT_PASSWORD = PasswordLabelContent(2, 7)
        val DECRYPT_BACKUP = PasswordLabelContent(2, 8)
        val VAULT_PASSWORD_ALT = PasswordLabelContent(2, 9)
        /**
         * SETTINGS uses index 10, which has no branch of its own and reaches else.
         */
        val SETTINGS = PasswordLabelContent(2, 10)
    }

    override fun invoke(composer: U.m, changed: Int) {
        // Each branch skips to the group end when nothing changed and the composer is skipping
        when (caseIndex) {
            // Mask example: changed 2 gives 2 and 0xB = 2, so z() decides; changed 3 gives 3 and
            // changed 0 gives 0, both differ from 2 and always take the first branch, as does any
            // value with bit 0 or bit 3 set.
            0 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) i1_2.a(
                n7.a_2.x(), "Back", null, 0L, composer, 48, 12
            ) else (composer as U.q_2).M()

            // Cases 1 to 9 differ only in the string, and the trailing 6, 0 and 131070 are the
            // same in every case, so a new label can copy any branch and swap the text.
            1 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "New password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            2 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Confirm password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            3 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Current password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            4 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "New password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            5 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Confirm new password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            6 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Encrypt Backup", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            7 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Vault password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            8 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Decrypt Backup", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            9 -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Vault password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            else -> if (changed and 0xB != 2 || !(composer as U.q_2).z()) k4_2.b(
                "Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()
        }
    }
}
