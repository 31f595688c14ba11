/*
 * Renders one table-of-contents row. It takes the link and nesting depth at the given position and
 * marks the row selected when that position equals the stored index. Clicks go to a ClickHandler
 * bound to the navigator, the link and the callback.
 */
package app.reader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dispatch.ClickHandler
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Link

class TableOfContentsItem(
    private val tableOfContents: List<Pair<Link, Int>>,
    private val index: Int,
    private val navigator: EpubNavigatorFragment,
    private val onLinkClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index parameter shadows the field: it picks the entry, while this.index is the
        // selected one. A position outside the list throws.
        val pair = tableOfContents[index]
        val link = pair.component1()
        val depth = pair.component2()
        ReaderComposables.showTocItem(
            link = link,
            depth = depth,
            isSelected = index == this.index,
            onClick = ClickHandler(
                source = navigator,
                link = link,
                onLinkClick = onLinkClick,
                kind = 13
            )
        )
    }
}
