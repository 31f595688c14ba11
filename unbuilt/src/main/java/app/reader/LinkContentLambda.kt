/*
 * Captures a link item's arguments so the item can be passed on and drawn later as a composable
 * lambda.
 */
package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import org.readium.r2.shared.publication.Link

class LinkContentLambda(
    private val link: Link,
    private val cn: Int,
    private val contentColor: Boolean,
    private val style: TextStyle,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value from the call site is ignored; the captured flags with bit 1 set go
        // through updateChangedFlags instead.
        ReaderHelpers.LinkItem(link, cn, contentColor, style, composer, updateChangedFlags(changedFlags or 1))
    }
}
