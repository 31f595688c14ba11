/*
 * Lays out a table of contents inside a column: a heading and divider, then either an empty-state
 * message or a lazy list with one row per (link, depth) pair. Every row gets the same list,
 * selected index, navigator and click callback. The list's scroll position lives in the
 * LazyListState passed in, so the caller owns it.
 */
package app.reader

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Link

class TableOfContentsSheet(
    private val tableOfContents: List<Pair<Link, Int>>,
    private val controller: LazyListState,
    private val index: Int,
    private val navigator: EpubNavigatorFragment,
    private val onLinkClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        val readerTypography = MaterialTheme.typography

        Text(
            text = "Table of Contents",
            modifier = Modifier.padding(
                horizontal = 24.dp,
                vertical = 12.dp
            ),
            style = readerTypography.titleMedium
        )
        HorizontalDivider()

        // With no entries, the message replaces the LazyColumn, so the controller is not attached
        // to any list.
        if (tableOfContents.isEmpty()) {
            Text(
                text = "No table of contents available.",
                modifier = Modifier.padding(24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = readerTypography.bodyMedium
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                state = controller
            ) {
                // A new TableOfContentsItem is built for each row and invoked at once with this
                // item scope and the row position. Position picks the entry and index marks the
                // selected one, so with index 2 only the third row is selected.
                items(tableOfContents.size) { position ->
                    TableOfContentsItem(
                        tableOfContents = tableOfContents,
                        index = index,
                        navigator = navigator,
                        onLinkClick = onLinkClick
                    )(this, position)
                }
            }
        }
    }
}
