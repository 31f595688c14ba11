package app.reader

import androidx.compose.runtime.MutableState

/** Stores a copy of [sourceState] built with [defaultState] in [stateHolder]. */
class StateCopyAction(
    private val stateHolder: MutableState<SettingsState>,
    private val sourceState: SettingsState,
    private val defaultState: SettingsDefaults,
    private val kind: Int
) : () -> Unit {
    /**
     * Each call replaces the held value with a fresh copy; sourceState itself is not changed.
     */
    override fun invoke() {
        stateHolder.value = sourceState.copy(defaultState)
    }
}
