/*
 * Builds the lazy list's page items from shared Compose state. pageCount sets how many items
 * exist, and each item reads its own entry in bitmaps, so when a page's bitmap is added, that item
 * changes from a spinner to the image. The aspect ratio state gives placeholders their height, so
 * the list keeps its layout before pages render. With null settings, pages fit the width and no
 * night filter is applied.
 */
package app.pages

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.reader.invertMatrix
import settings.PageFit
import settings.PdfSettings

/**
 * The PDF page list's items: each page's rendered bitmap, fitted as the settings say, or a
 * placeholder of the pages' aspect ratio with a spinner while it renders.
 */
class PageListContent(
    private val pageCount: MutableIntState,
    private val bitmaps: SnapshotStateMap<Int, Bitmap>,
    private val settings: PdfSettings?,
    private val aspectRatio: MutableFloatState,
    private val spacing: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // pageCount.intValue is read here, so a change in the page count rebuilds the items.
        scope.items(pageCount.intValue) { index ->
            val bitmap = bitmaps[index]
            val fit = settings?.pageFit ?: PageFit.FIT_WIDTH
            // Half the spacing goes above and half below, so neighbouring pages sit about spacing
            // apart; with integer division, spacing 9 gives 4dp on each side and 8dp between
            // pages.
            val modifier = Modifier.padding(vertical = (spacing / 2).dp)
            if (bitmap != null) {
                Image(
                    bitmap.asImageBitmap(),
                    "Page ${index + 1}",
                    when (fit) {
                        PageFit.FIT_WIDTH -> modifier.fillMaxWidth()
                        // fillParentMaxHeight limits the height to the list's viewport, and
                        // ContentScale.Fit keeps the whole page visible inside it.
                        PageFit.FIT_PAGE -> modifier.fillParentMaxHeight().fillMaxWidth()
                        // No size constraint is added; ContentScale.None draws the bitmap at its
                        // own pixel size, centred and cropped to the space it gets.
                        PageFit.ACTUAL_SIZE -> modifier
                    },
                    contentScale = when (fit) {
                        PageFit.FIT_WIDTH -> ContentScale.FillWidth
                        PageFit.FIT_PAGE -> ContentScale.Fit
                        PageFit.ACTUAL_SIZE -> ContentScale.None
                    },
                    colorFilter = if (settings?.nightMode == true) ColorFilter.colorMatrix(ColorMatrix(invertMatrix)) else null,
                )
            } else {
                // The width fills the list and the height follows the ratio: a width of 400 with a
                // ratio of 0.75 gives about 533. Modifier.aspectRatio requires a ratio above zero.
                Box(modifier.fillMaxWidth().aspectRatio(aspectRatio.floatValue), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
