package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-invokes one of the two text pair composables with the captured arguments.
class DelegatingComposable(
    private val text: String,
    private val name: Int,
    private val verbose: String,
    private val attribute: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed flags are ignored; the captured flags are passed with bit 1 set to
     * force this call to recompose.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (attribute) {
            // attribute 0 selects TextPair; every other value selects TextPairAlternative.
            0 -> ReaderHelpers.TextPair(text, verbose, composer, updateChangedFlags(name or 1))
            else -> ReaderHelpers.TextPairAlternative(text, verbose, composer, updateChangedFlags(name or 1))
        }
    }
}
