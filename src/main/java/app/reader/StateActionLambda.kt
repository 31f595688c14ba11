/*
 * One function object performs one of several small edits on a shared state, chosen by actionId at
 * construction, so one class can back many remembered callbacks. Most ids write a fixed Boolean.
 * Ids 10 to 13 append text to a String state, id 22 calls a stored function, and any id outside 0
 * to 22 filters a navigation back stack.
 */
package app.reader

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

/** Small actions on a single state; [actionId] selects the action. */
class StateActionLambda(
    private val stateHolder: MutableState<Any?>,
    private val actionId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (actionId) {
            0 -> stateHolder.value = false
            1 -> stateHolder.value = false
            2 -> stateHolder.value = false
            3 -> stateHolder.value = true
            4 -> stateHolder.value = true
            5 -> stateHolder.value = false
            6 -> stateHolder.value = false
            7 -> stateHolder.value = false
            8 -> stateHolder.value = false
            9 -> stateHolder.value = false
            // These casts require a String in the state; any other value throws
            // ClassCastException. For example, "abc" with id 11 becomes "abc**".
            10 -> stateHolder.value = (stateHolder.value as String) + "****"
            11 -> stateHolder.value = (stateHolder.value as String) + "**"
            12 -> stateHolder.value = (stateHolder.value as String) + "\n# "
            13 -> stateHolder.value = (stateHolder.value as String) + "\n- "
            14 -> stateHolder.value = false
            15 -> stateHolder.value = false
            16 -> stateHolder.value = true
            17 -> stateHolder.value = false
            18 -> stateHolder.value = false
            19 -> stateHolder.value = false
            20 -> stateHolder.value = false
            21 -> stateHolder.value = false
            22 -> {
                // A null stored function is accepted and does nothing. The caller gets Unit either
                // way, never the function's own result.
                val unwrapped = stateHolder.value as Function0<*>?
                if (unwrapped != null) {
                    unwrapped.invoke()
                }
                return Unit
            }
            else -> {
                // Keeps only the entries shown by the compose navigator
                @Suppress("UNCHECKED_CAST")
                val navBackStackEntries = stateHolder.value as List<NavBackStackEntry>
                val composableEntries = ArrayList<Any?>()
                for (entry in navBackStackEntries) {
                    // Only entries whose destination navigator name is exactly "composable" are
                    // kept. Entries from any other navigator are dropped, and an empty stack gives
                    // an empty list.
                    if (entry.destination.navigatorName == "composable") {
                        composableEntries.add(entry)
                    }
                }
                return composableEntries
            }
        }
        return Unit
    }
}
