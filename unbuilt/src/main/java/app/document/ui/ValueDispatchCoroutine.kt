package app.document.ui

import R.r3_2
import U.Y_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// Shows the pending message in the snackbar host, then clears it in the view model.
class ValueDispatchCoroutine(
    val message: Y_2<String?>,
    val snackbarHost: r3_2,
    val viewModel: DocumentViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * With no pending message nothing is shown and nothing is cleared.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val value = message.value
        if (value != null) {
            // Suspends until the snackbar call finishes; only after that is the message cleared,
            // so it stays set while showing.
            suspendCoroutineUninterceptedOrReturn<Any?> { r3_2.b(snackbarHost, value, it) }
            viewModel.snackbarMessage.f(null)
        }
    }
}
