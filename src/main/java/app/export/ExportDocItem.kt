/*
 * Draws one export row that keeps no state of its own. isSelected comes from the caller, which
 * must flip it when onToggle runs. A tap on the row and a tap on the checkbox both call the same
 * onToggle, and enabled turns both off together.
 */
package app.export

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.Document

/** One row of the export list: a checkbox, the title and the file name. */
@Composable
fun ExportDocItem(document: Document, isSelected: Boolean, onToggle: () -> Unit, enabled: Boolean) {
    // clickable comes before padding, so the padded edges of the row take taps as well.
    Row(
        Modifier.fillMaxWidth().clickable(enabled) { onToggle() }.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(isSelected, { onToggle() }, enabled = enabled)
        Column {
            Text(document.title, style = MaterialTheme.typography.bodyLarge)
            // The file name is shown under the title in smaller, muted text, so two documents with
            // the same title can still be told apart.
            Text(document.fileName, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
