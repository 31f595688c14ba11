/*
 * Shows a document's metadata as a column of label/value rows, using one row composable picked
 * from variant for every row. Title, type, size, pages, author and import date always appear. The
 * last-opened row and a divided description section appear only when their values are set. Both
 * dates are formatted with the caller's DateFormat.
 */
package app.reader

import app.library.Document
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import java.text.DateFormat
import java.util.Date

@Composable
fun BookDetailsContent(
    variant: Int,
    book: Document,
    dateFormat: DateFormat,
) {
    // Variant 0 renders rows with PassInfoRow, any other value with PassDetailRow.
    val showRow: @Composable (label: String, value: String) -> Unit = when (variant) {
        0 -> { label: String, value: String -> PassInfoRow(label, value) }
        else -> { label: String, value: String -> PassDetailRow(label, value) }
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        showRow("Title", book.title)
        showRow("Type", book.mimeType)
        val size = book.fileSize
        // Sizes use 1024-based units, with whole-number division below a megabyte: 1536 bytes
        // gives "1 KB" and 5,242,880 bytes gives "5.0 MB".
        val sizeStr = when {
            size < 1024L -> "$size B"
            size < 1024L * 1024L -> "${size / 1024} KB"
            else -> String.format("%.1f MB", size.toDouble() / (1024L * 1024L))
        }
        showRow("Size", sizeStr)
        showRow("Pages", book.pageCount.toString())
        // An empty author shows a dash rather than a blank value.
        showRow("Author", if (book.author.isEmpty()) "—" else book.author)
        showRow("Imported", dateFormat.format(Date(book.importedAt)))
        // A lastOpenedAt of zero or less counts as never opened, so the row is skipped.
        book.lastOpenedAt.takeIf { it > 0 }
            ?.let {
                showRow("Last opened", dateFormat.format(Date(it)))
            }
        // An empty description becomes null, so neither the divider nor the heading is drawn.
        book.description.ifEmpty { null }?.let { description ->
            Spacer(Modifier.height(8.dp))
            HorizontalDivider()
            Spacer(Modifier.height(8.dp))
            Text("Description", style = MaterialTheme.typography.titleSmall)
            Text(description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
