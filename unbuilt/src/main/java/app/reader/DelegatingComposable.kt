package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes one of the two text pair composables with the captured arguments.
class DelegatingComposable(
    private val label: String,
    private val changedFlags: Int,
    private val value: String,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed flags are ignored; the captured flags are passed with bit 1 set to
     * force this call to recompose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // kind 0 selects TextPair; every other value selects TextPairAlternative.
            0 -> ReaderHelpers.TextPair(label, value, composer, updateChangedFlags(changedFlags or 1))
            else -> ReaderHelpers.TextPairAlternative(label, value, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
