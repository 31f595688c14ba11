/*
 * Lays out a column holding a description string, a D_2.c call given 12f, and a g2.a password
 * field. Both branches repeat the same steps and differ only in the prompt string, the
 * BackupViewActions index, the label singleton, the key passed to c0.f_2.b and the ScreenLambda
 * index. The field reads its text from passwordState and its transformation from visibleState,
 * while each edit is written through BackupViewActions to the view model. If changed masked with
 * 0xB equals 2 and z() returns true, only M() runs.
 */
package app.backup.ui

import C.C_2
import J.W_2
import O0.E_2
import R.g2
import R.k4_2
import R.o4_2
import R.p4_2
import R.s0_2
import R.u0_2
import U.y0_2
import V4.D_2
import app.pages.ui.ScreenLambda
import kotlin.jvm.internal.Lambda
import p.F_2
import y0.U_2

/**
 * Password prompt body for backups: case 0 is the import variant bound to importPassword, every
 * other index the export variant bound to exportPassword.
 */
class VaultPasswordField(
    val passwordState: U.Y_2,
    val visibleState: U.Y_2,
    val viewModel: SecurityViewModel,
    val caseIndex: Int
) :
    Lambda<Unit>(2),
    Function2<U.m, Int, Unit> {

    /**
     * The state casts throw if passwordState does not hold a String or visibleState does not hold
     * a Boolean.
     */
    override fun invoke(composer: U.m, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Example: changed 2 with z() true runs only M(); changed 0, 3 or any value with
                // bit 0 or bit 3 set builds the column even when z() is true.
                if (changed and 0xB == 2 && (composer as U.q_2).z()) {
                    (composer as U.q_2).M()
                } else {
                    val composerImpl = composer as U.q_2
                    // Inlined column: measure policy, layout node creation and modifier materialization
                    composerImpl.R(-483455358)
                    val column = g0.m.a
                    val colMeasure = C_2.a(C.l.c, g0.b_2.z, composerImpl)
                    composerImpl.R(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val nodeFactory = A0.j_2.b
                    val materializer = U_2.i(column)
                    composerImpl.U()
                    // When O is true the node factory is handed to m, otherwise g0() runs; either
                    // way the r_2.O calls that follow store the measure policy and the local map
                    // read just above.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.g0()
                    }
                    U.r_2.O(composerImpl, A0.j_2.e, colMeasure)
                    U.r_2.O(composerImpl, A0.j_2.d, localMap)
                    val setCompositeKeyHash = A0.j_2.f
                    // The hash is written on the pass where O is true, and afterwards only when
                    // H() differs from P captured earlier, so an unchanged hash causes no write.
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    F_2.n(0, materializer, y0_2(composerImpl), composerImpl, 2058660585)
                    val style = (composerImpl.k(p4_2.a) as o4_2).l_2
                    k4_2.b(
                        "The passkey of the vault that created this backup is needed to decrypt it. Documents are merged into your current library.",
                        null, (composerImpl.k(u0_2.a) as s0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, style, composerImpl, 6, 0, 65530
                    )
                    D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(column, 12f))
                    val value = passwordState.value as String
                    // A true visibleState selects the shared O0.D_2.p, while false builds a new
                    // O0.q_2() on each pass; the same state is also handed to
                    // ScreenLambda(visibleState, 5) below.
                    val transformation: E_2 = if (visibleState.value as Boolean) O0.D_2.p else O0.q_2()
                    val keyboardOptions = W_2(7, 0, 27)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // Edits are written through BackupViewActions case 0 into
                    // viewModel.importPassword, while the shown value is read from passwordState
                    // above.
                    g2.a(
                        value, BackupViewActions(viewModel, 0), fillWidth, false, false, null,
                        BackupSingletons.importPasswordLabel, null, null,
                        c0.f_2.b(composerImpl, 1593242483, ScreenLambda(visibleState, 5)), null, null, null,
                        false, transformation, keyboardOptions, null, true, 0, 0, null, null, null, composerImpl,
                        806879616, 12779520, 0, 8207800
                    )
                    F_2.p(composerImpl, false, true, false, false)
                }
            }

            else -> {
                if (changed and 0xB == 2 && (composer as U.q_2).z()) {
                    (composer as U.q_2).M()
                } else {
                    val composerImpl = composer as U.q_2
                    // Inlined column: measure policy, layout node creation and modifier materialization
                    composerImpl.R(-483455358)
                    val column = g0.m.a
                    val colMeasure = C_2.a(C.l.c, g0.b_2.z, composerImpl)
                    composerImpl.R(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val nodeFactory = A0.j_2.b
                    val materializer = U_2.i(column)
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.g0()
                    }
                    U.r_2.O(composerImpl, A0.j_2.e, colMeasure)
                    U.r_2.O(composerImpl, A0.j_2.d, localMap)
                    val setCompositeKeyHash = A0.j_2.f
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    F_2.n(0, materializer, y0_2(composerImpl), composerImpl, 2058660585)
                    val style = (composerImpl.k(p4_2.a) as o4_2).l_2
                    // Only this prompt string and the arguments of the field call below differ
                    // from case 0; every layout step before it matches case 0 exactly.
                    k4_2.b(
                        "Enter your vault password to encrypt this backup.",
                        null, (composerImpl.k(u0_2.a) as s0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, style, composerImpl, 6, 0, 65530
                    )
                    D_2.c(composerImpl, androidx.compose.foundation.layout.c_2.c(column, 12f))
                    val value = passwordState.value as String
                    val transformation: E_2 = if (visibleState.value as Boolean) O0.D_2.p else O0.q_2()
                    val keyboardOptions = W_2(7, 0, 27)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // Edits route through case 6 into exportPassword, the same value export case 7
                    // reads as the password.
                    g2.a(
                        value, BackupViewActions(viewModel, 6), fillWidth, false, false, null,
                        BackupSingletons.exportPasswordLabel, null, null,
                        c0.f_2.b(composerImpl, -954224324, ScreenLambda(visibleState, 17)), null, null, null,
                        false, transformation, keyboardOptions, null, true, 0, 0, null, null, null, composerImpl,
                        806879616, 12779520, 0, 8207800
                    )
                    F_2.p(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
