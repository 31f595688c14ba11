/*
 * Emits the password-setup screen as one column of Compose calls, using the composer that invoke
 * receives. Values are read from the passed state holders on each pass, while the change handlers
 * and the two visibility flags are remembered so they persist across recompositions. Text edits go
 * through remembered handlers that also receive the error state. The confirm field's keyboard
 * action and the submit button are both built from the application, scope, onUnlocked and the
 * three states. The column's groups are opened before its children and closed at the end, so every
 * child call must stay between them.
 */
package unlock

import B0.s_2
import C.C_2
import C.Q_2
import C.v_2
import J.V_2
import J.W_2
import O0.E_2
import R.D0_2
import R.g2
import R.i1_2
import R.k4_2
import R.o4_2
import R.p4_2
import R.s0_2
import R.u0_2
import U.Y_2
import U.q_2
import U.r_2
import U.y0_2
import V4.D_2
import com.librecrate.app.LibreCrateApplication
import app.pages.ui.ScreenLambda
import app.navigation.graph.DocumentActions
import m0.K_2
import p.F_2
import widgets.ErrorText
import y0.U_2

/**
 * Composable body for the password-setup form: a key icon, a title, two password fields and a
 * submit button stacked in a scrolling column. The state holders are passed in, so the caller owns
 * the form values and the error.
 */
class PasswordSetupForm(
    val passwordState: Y_2,
    val errorState: Y_2,
    val focusManager: k0.d_2,
    val confirmPasswordState: Y_2,
    val application: LibreCrateApplication,
    val scope: E6.d_2,
    val onUnlocked: DocumentActions,
) : (Any?, Any?) -> Any? {
    /**
     * The changed argument is read as a Number, and only its bits under the 0xb mask decide
     * whether the skip check is tried at all.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as U.m
        // The skip check lets composition reuse the previous output when nothing changed, so
        // nothing below runs on that pass.
        if (((changed as Number).toInt() and 0xb) == 2 && (composer as q_2).z()) {
            // For example, changed = 2 or 6 masks to 2 and leaves the decision to the composer
            // check, while changed = 3 masks to 3 and the whole form is emitted again.
            composer.M()
        } else {
            val baseModifier = g0.m.a
            val scrollModifier = g0.a_2.b(
                t2.h_2.f(androidx.compose.foundation.layout.c_2.b, t2.h_2.d(composer)),
                s_2.t,
                Q_2(3, 8)
            )
            // The value 32 is used twice, for the column modifier and for the gap above the
            // password field, so changing it moves both.
            val largeSpacing = 32f
            val columnModifier = androidx.compose.foundation.layout.a_2.g(scrollModifier, largeSpacing)
            val horizontalAlignment = g0.b_2.A
            val verticalArrangement = C.l.e
            val impl = composer as q_2
            // The numeric group keys must stay unchanged and stay paired with their closing calls
            // further down, or the composer's slot table falls out of step.
            impl.R(-483455358)
            // The measure policy is built from the arrangement and alignment chosen just above,
            // before the node exists.
            val measurePolicy = C_2.a(verticalArrangement, horizontalAlignment, impl)
            impl.R(-1323940314)
            val compositeKeyHash = impl.P
            val localMap = impl.n()
            val nodeFactory = A0.j_2.b
            val content = U_2.i(columnModifier)
            impl.U()
            // On the first composition the layout node is created. Later passes reuse the existing
            // node.
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.g0()
            }
            // The measure policy and locals are written on every pass, for new and reused nodes
            // alike, unlike the key hash below.
            r_2.O(impl, A0.j_2.e, measurePolicy)
            r_2.O(impl, A0.j_2.d, localMap)
            val setCompositeKeyHash = A0.j_2.f
            // The composite key hash is written only when the node is new or the stored hash
            // differs, which avoids a redundant update on every recomposition.
            if (impl.O || impl.H() != compositeKeyHash) {
                F_2.m(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            F_2.n(0, content, y0_2(impl), impl, 2058660585)

            // Builds the key icon once and caches it
            var vpnKeyIcon = B2.a_2.e
            // The icon is built at most once per process and kept in a shared field. Every later
            // composition reuses that cached value.
            if (vpnKeyIcon == null) {
                val builder = q0.e_2("Filled.VpnKey", false)
                val fill = K_2(m0.q_2.b)
                val path = M6.c_2(3, false)
                path.l(12.65f, 10.0f)
                path.f(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                path.g(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                path.n(2.69f, 6.0f, 6.0f, 6.0f)
                path.g(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                path.h(17.0f)
                path.p(4.0f)
                path.i(4.0f)
                path.p(-4.0f)
                path.i(2.0f)
                path.p(-4.0f)
                path.h(12.65f)
                path.e()
                path.l(7.0f, 14.0f)
                path.g(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.n(0.9f, -2.0f, 2.0f, -2.0f)
                path.n(2.0f, 0.9f, 2.0f, 2.0f)
                path.n(-0.9f, 2.0f, -2.0f, 2.0f)
                path.e()
                q0.e_2.a(builder, path.p, fill)
                // The shared field is written only after every path command has been added, so
                // later compositions reuse the finished icon.
                vpnKeyIcon = builder.b()
                B2.a_2.e = vpnKeyIcon
            }
            // The icon is sized with 64 on the plain base modifier rather than on the column's
            // scroll modifier.
            val iconModifier = androidx.compose.foundation.layout.c_2.h(baseModifier, 64f)
            val colorScheme = u0_2.a
            i1_2.a(vpnKeyIcon, null, iconModifier, (impl.k(colorScheme) as s0_2).a, impl, 432, 0)
            // The value 24 separates the icon from the title, and the confirm field from the
            // submit button.
            val mediumSpacing = 24f
            D_2.c(impl, androidx.compose.foundation.layout.c_2.c(baseModifier, mediumSpacing))
            val typography = p4_2.a
            val titleStyle = (impl.k(typography) as o4_2).d
            k4_2.b(
                "Protect Your Documents", null, 0L, 0L, null, N0.k_2.u, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, impl, 196614, 0, 65502
            )
            D_2.c(impl, androidx.compose.foundation.layout.c_2.c(baseModifier, 8f))
            val bodyStyle = (impl.k(typography) as o4_2).j
            k4_2.b(
                "Set a password to encrypt your vault. You will need this password for backups.", null,
                (impl.k(colorScheme) as s0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                bodyStyle, impl, 6, 0, 65530
            )
            D_2.c(impl, androidx.compose.foundation.layout.c_2.c(baseModifier, largeSpacing))

            impl.R(1597735630)
            // The visibility flag is remembered in the slot table, so it survives recomposition
            // and starts out hidden.
            var visibleState = impl.H()
            val empty = U.l.a
            val policy = U.Q_2.t
            if (visibleState == empty) {
                // Because the flag starts at false, the first composition masks the password.
                visibleState = r_2.H(false, policy)
                impl.d0(visibleState)
            }
            val passwordVisible = visibleState as Y_2
            impl.r(false)
            val password = passwordState.getValue() as String
            val showPassword = passwordVisible.getValue() as Boolean
            val noTransformation = O0.D_2.p
            // Characters are masked unless the user has toggled visibility on.
            val transformation: E_2 = if (showPassword) noTransformation else O0.q_2()
            // Both fields show the error state whenever any error message is set.
            val isError = (errorState.getValue() as String?) != null
            // These options differ from the confirm field's only in the middle value, 6 here and 7
            // there.
            val passwordOptions = W_2(7, 6, 19)
            // The first field's keyboard action is a MultiLambda given only the focus manager, so
            // it carries none of the submit arguments that the confirm field's action receives.
            val passwordActions = V_2(null, MultiLambda(0, focusManager), 59)
            val fillModifier = androidx.compose.foundation.layout.c_2.a
            impl.R(1597735762)
            // The change handler is remembered so the same lambda instance is passed on every
            // recomposition. It receives the error state as well as the password state.
            var passwordChange = impl.H()
            if (passwordChange == empty) {
                // The handler is created only when nothing is stored, so it keeps the state
                // holders from the pass that created it, and holders passed on later calls do not
                // reach it.
                passwordChange = SetTextAndClearLambda(passwordState, errorState, 0)
                impl.d0(passwordChange)
            }
            val onPasswordChange = passwordChange as (String) -> Unit
            impl.r(false)
            // This field passes null supporting text, so the error message appears only under the
            // confirm field, even though both fields take the error flag.
            g2.a(
                password, onPasswordChange, fillModifier, false, false, null, UnlockScreenLabels.passwordLabel, null,
                null, c0.f_2.b(impl, 949839975, ScreenLambda(passwordVisible, 20)),
                null, null, null, isError, transformation, passwordOptions, passwordActions, true, 0, 0, null, null,
                null, impl, 806879664, 12779520, 0, 8134072
            )
            D_2.c(impl, androidx.compose.foundation.layout.c_2.c(baseModifier, 12f))

            impl.R(1597736953)
            // The confirm field keeps its own visibility flag, independent of the first field's
            // flag.
            var confirmVisibleState = impl.H()
            if (confirmVisibleState == empty) {
                confirmVisibleState = r_2.H(false, policy)
                impl.d0(confirmVisibleState)
            }
            val confirmVisible = confirmVisibleState as Y_2
            impl.r(false)
            val confirmPassword = confirmPasswordState.getValue() as String
            // The confirm field uses the same two transformations as the first field, chosen by
            // its own flag.
            val confirmTransformation: E_2 =
                if (confirmVisible.getValue() as Boolean) noTransformation else O0.q_2()
            // This is computed the same way as the first field's error flag, so both fields switch
            // to error styling together.
            val confirmIsError = (errorState.getValue() as String?) != null
            // A non-null error has its message wrapped in ErrorText as the confirm field's
            // supporting slot; a null error leaves that slot empty.
            val error = errorState.getValue() as String?
            val supportingText = if (error != null) c0.f_2.b(impl, -327783609, ErrorText(error, 1)) else null
            val confirmOptions = W_2(7, 7, 19)
            // From the confirm field, the keyboard action runs the same submit logic that the
            // button runs.
            val confirmActions = V_2(
                v_2(application, scope, onUnlocked, passwordState, confirmPasswordState, errorState, 1),
                null,
                62
            )
            impl.R(1597737092)
            var confirmChange = impl.H()
            if (confirmChange == empty) {
                // This is the same handler type as the first field's, bound to the confirm state
                // and differing only in its trailing argument, 1 instead of 0.
                confirmChange = SetTextAndClearLambda(confirmPasswordState, errorState, 1)
                impl.d0(confirmChange)
            }
            val onConfirmChange = confirmChange as (String) -> Unit
            impl.r(false)
            // The trailing slot gets this field's own visibility state through ScreenLambda, the
            // only other place that state is used besides choosing the transformation.
            g2.a(
                confirmPassword, onConfirmChange, fillModifier, false, false, null,
                UnlockScreenLabels.confirmPasswordLabel, null, null,
                c0.f_2.b(impl, 595720592, ScreenLambda(confirmVisible, 22)),
                null, null, supportingText, confirmIsError, confirmTransformation, confirmOptions, confirmActions, true,
                0, 0, null, null, null, impl, 806879664, 12779520, 0, 8129976
            )
            D_2.c(impl, androidx.compose.foundation.layout.c_2.c(baseModifier, mediumSpacing))
            // The button's action gets the same six arguments as the confirm field's keyboard
            // action, so both start from the same form values and error state.
            D0_2.a(
                DualActionLambda(application, scope, onUnlocked, passwordState, confirmPasswordState, errorState, 0),
                fillModifier, false, null, null, null, null, null, null, UnlockScreenLabels.submitLabel, impl,
                805306416, 508
            )
            // This closes the groups opened for the column. It must match the opens above.
            F_2.p(impl, false, true, false, false)
        }
        return Unit
    }
}
