/*
 * Builds the export screen body as a lambda that takes the scaffold's inner padding, reading the
 * document list, selection set and exporting flag from State values. An empty list shows only a
 * message. Otherwise the screen shows a selection-count header with Select all and Clear, a
 * scrolling list of ExportDocItem rows, a progress card while exporting, and an Export button.
 * Selection changes go through the ExportViewModel methods, while the export itself goes through
 * onExport. Each button and row is disabled while exporting.
 */
package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.Document

/**
 * States are read inside the returned lambda rather than here, so the reads happen during
 * composition and a change recomposes the body.
 */
fun ExportListContent(
    documents: State<List<Document>>,
    selection: State<Set<String>>,
    viewModel: ExportViewModel,
    isExporting: State<Boolean>,
    footerContent: State<String>,
    onExport: () -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    val docs by documents
    val selected by selection
    val exporting by isExporting
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // When the list is empty, the header, list and Export button are not shown, so an export
        // cannot start. weight(1f) fills the rest of the column.
        if (docs.isEmpty()) {
            Text(
                text = "No documents to export",
                modifier = Modifier.padding(16.dp).weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This counts the ids in the selection set, not the matching documents. For
                // example, two selected ids out of five documents show "2 of 5 selected".
                Text(
                    text = "${selected.size} of ${docs.size} selected",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(
                        onClick = { viewModel.selectAll() },
                        enabled = !exporting,
                    ) {
                        Text("Select all")
                    }
                    TextButton(
                        onClick = { viewModel.clearSelection() },
                        enabled = !exporting,
                    ) {
                        Text("Clear")
                    }
                }
            }
            // weight(1f) gives the list the leftover height, which keeps the progress card and
            // Export button pinned below it.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // A row counts as selected when its document id is in the selection set. Toggling
                // passes that same id to the view model.
                items(docs) { doc ->
                    ExportDocItem(
                        document = doc,
                        isSelected = doc.id in selected,
                        onToggle = { viewModel.toggleSelection(doc.id) },
                        enabled = !exporting,
                    )
                }
            }
            // footerContent is read only inside this branch, so it is shown only while an export
            // runs.
            if (exporting) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f),
                    ),
                ) {
                    Text(footerContent.value, modifier = Modifier.padding(16.dp))
                }
            }
            // The button needs at least one selected id and no running export. With 0 selected it
            // stays disabled.
            Button(
                onClick = { onExport() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = selected.isNotEmpty() && !exporting,
            ) {
                Text("Export (${selected.size})")
            }
        }
    }
}
