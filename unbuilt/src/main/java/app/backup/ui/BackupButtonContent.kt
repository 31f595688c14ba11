/*
 * Supplies button contents as shared three-argument composable lambdas, where each companion
 * instance fixes a caseIndex. Invoke passes that case's fixed label string to k4_2.b with the
 * given composer, or calls M() on the composer instead when the mask test and z() allow it. The
 * modifier argument is never read. Indices 5 and 8 both yield "Cancel", the latter through the
 * else branch.
 */
package app.backup.ui

import C.g0_2
import R.k4_2
import kotlin.jvm.internal.Lambda

class BackupButtonContent(arity: Int, val caseIndex: Int) : Lambda<Unit>(arity), Function3<g0_2, U.m, Int, Unit> {
    /**
     * Each instance holds only its caseIndex, so these singletons can be handed to any caller
     * needing that label; arity 3 matches the Function3 signature.
     */
    companion object {
        val EXPORT = BackupButtonContent(3, 0)         // "Export" text
        val SET_PASSWORD = BackupButtonContent(3, 1)   // "Set Password" text
        val CHANGE_PASSWORD = BackupButtonContent(3, 2) // "Change Password" text
        val EXPORT_BACKUP = BackupButtonContent(3, 3)
        val IMPORT_BACKUP = BackupButtonContent(3, 4)
        val CANCEL = BackupButtonContent(3, 5)
        val SELECT_DOCUMENTS = BackupButtonContent(3, 6)
        val IMPORT = BackupButtonContent(3, 7)
        /**
         * Index 8 has no branch of its own and falls to else, as would any index above 7.
         */
        val CANCEL_DEFAULT = BackupButtonContent(3, 8)
    }

    override fun invoke(modifier: g0_2, composer: U.m, param: Int) {
        // Each branch skips to the group end when nothing changed and the composer is skipping
        when (caseIndex) {
            // Worked mask: param 16 gives 16 and 0x51 = 16, so z() decides; param 17 gives 17,
            // which differs from 16 and always takes the first branch, as do 0 and any value with
            // bit 0 or bit 6 set.
            0 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Export", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            1 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Set Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            2 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Change Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            3 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Export Backup", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            4 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Import Backup", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            5 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            6 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Select Documents to Export", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            7 -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Import", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()

            else -> if (param and 0x51 != 16 || !(composer as U.q_2).z()) k4_2.b(
                "Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            ) else (composer as U.q_2).M()
        }
    }
}
