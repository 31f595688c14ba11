/*
 * Stores every argument for one ContentComposer.compose call and, when invoked with a Composer,
 * passes them on together with that composer and two flag values derived from the stored changed
 * and default integers.
 */
package app.render

import androidx.compose.runtime.Composer
import app.compose.ContentComposer
import app.state.ComposeHelpers
import app.theme.Theme
import app.ui.ColorScheme
import app.ui.ObservableValue
import app.ui.TextStyle
import app.ui.graphics.BorderStroke
import app.ui.graphics.Modifier
import app.ui.graphics.Shape
import app.util.func.Func1
import app.util.func.Func2

class RenderContentAction(
    private val modifier: Modifier,
    private val scope: RenderScope,
    private val items: ObservableValue,
    private val expanded: Boolean,
    private val textColor: Theme,
    private val bgColor: Boolean,
    private val depth: Int,
    private val borderColor: BorderStroke,
    private val borderShape: TextStyle,
    private val fontDef: Shape,
    private val label: ColorScheme,
    private val sourceProvider: Func1<*, *>,
    private val changed: Int,
    private val default: Int
) : Func2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be a Composer, or the cast throws ClassCastException.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // changed has its lowest bit set by "or 1" before the helper sees it, so a stored changed
        // of 4 is passed in as 5, while default goes in unaltered.
        ContentComposer.compose(
            modifier,
            scope,
            items,
            expanded,
            textColor,
            bgColor,
            depth,
            borderColor,
            borderShape,
            fontDef,
            label,
            sourceProvider,
            composer,
            ComposeHelpers.updateChangedFlags(changed or 1),
            ComposeHelpers.updateChangedFlags(default)
        )
    }
}
