/*
 * Wraps one MutableState and, on each invoke, runs the single action picked by variant at
 * construction: wrapping or casting the stored value, invoking a stored producer, clearing the
 * value, setting or flipping a Boolean, or delegating to StateSetter.
 */
package app.render

import app.document.ui.StateSetter
import app.media.ChangeListener
import app.state.MutableState
import app.util.func.Func1
import app.util.func.Producer
import app.vault.ui.Content

// One class serves many lambdas; the variant selects which body runs.
class StateToggleAction(
    private val state: MutableState,
    private val variant: Int
) : Producer<Any?> {
    override fun invoke(): Any? {
        val mutableState = state
        // Any variant above 28 falls to the else branch and stores false.
        return when (variant) {
            0 -> ActionFactory(mutableState.getValue() as Func1<*, *>)
            1 -> ChangeListener(mutableState.getValue() as Func1<*, *>)
            // Variant 2 expects a Producer in the state and returns its result cast to Content,
            // which may be null.
            2 -> (mutableState.getValue() as Producer<*>).invoke() as Content?
            3, 4 -> mutableState.setValue(null)
            5 -> mutableState.getValue() as List<*>?
            6 -> (mutableState.getValue() as Boolean)
            7, 8, 9 -> mutableState.setValue(true)
            10 -> mutableState.setValue(false)
            11 -> mutableState.setValue(true)
            12 -> mutableState.setValue(false)
            13 -> StateSetter.set(mutableState, true)
            14 -> StateSetter.set(mutableState, false)
            15 -> mutableState.getValue() as List<*>?
            16, 17, 18, 19, 20, 21, 22, 23, 26, 27, 28 -> mutableState.setValue(!(mutableState.getValue() as Boolean))
            24, 25 -> mutableState.setValue(null)
            else -> mutableState.setValue(false)
        }
    }
}
