/*
 * Adapts two Compose int states into a two-argument callback, writing each argument to its
 * matching state.
 */
package app.reader

import androidx.compose.runtime.MutableIntState

class StatePairSetter(private val firstIntState: MutableIntState, private val secondIntState: MutableIntState) : (Int, Int) -> Unit {
    override fun invoke(firstValue: Int, secondValue: Int) {
        firstIntState.intValue = firstValue
        secondIntState.intValue = secondValue
    }
}
