/*
 * Shows a PDF's pages as a zoomable, scrollable list with a page counter, or a spinner while the
 * page count is not positive. The list state, bitmap map, page count, current page and aspect
 * ratio are shared states: a prefetch task launched from here receives them together with the
 * renderer and the width in pixels, and the list and counter read the same states. Pointer
 * gestures write scale and horizontal offset, which the list's graphics layer applies on each
 * recomposition.
 */
package app.reader

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.graphics.Bitmap
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.data.PdfPageRenderer
import app.pages.PageListContent
import settings.PdfSettings

class PageFooterContent(
    private val controller: LazyListState,
    private val settings: PdfSettings?,
    private val pageCountState: MutableIntState,
    private val onPageChange: (Int) -> Unit,
    private val bitmaps: SnapshotStateMap<Int, Bitmap>,
    private val currentPageState: MutableIntState,
    private val renderer: PdfPageRenderer,
    private val context: Context,
    private val aspectRatioState: MutableFloatState,
    private val scaleState: MutableFloatState,
    private val offsetXState: MutableFloatState
) {
    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope
    ) {
        val density = LocalDensity.current
        // An unbounded width becomes Dp.Infinity, whose infinite pixel value clamps to
        // Int.MAX_VALUE on toInt(). With a bounded 360.dp at density 3, widthPx is 1080.
        val maxWidth = if (scope.constraints.hasBoundedWidth) scope.maxWidth else Dp.Infinity
        val widthPx = with(density) { maxWidth.toPx() }.toInt()

        // Keyed on the first visible index and the page count, so the prefetch is cancelled and
        // restarted when either changes. widthPx is not a key, so a width change alone does not
        // restart it.
        LaunchedEffect(
            controller.firstVisibleItemIndex,
            pageCountState.intValue,
        ) {
            PageWindowPrefetcher(
                controller,
                onPageChange,
                bitmaps,
                currentPageState,
                pageCountState,
                renderer,
                widthPx,
                context,
                aspectRatioState,
            ).run()
        }

        val totalPages = pageCountState.intValue
        // The list and counter appear only once the page count is above zero. Before that the
        // spinner takes their place.
        if (totalPages > 0) {
            // Scaling around origin (0.5, 0) keeps the top edge in place and grows the pages
            // equally to both sides. The offset state alone then shifts the content sideways.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    // Zoom and horizontal pan of the page list
                    .graphicsLayer(
                        scaleX = scaleState.floatValue,
                        scaleY = scaleState.floatValue,
                        translationX = offsetXState.floatValue,
                        transformOrigin = TransformOrigin(0.5f, 0f)
                    )
                    .pointerInput(Unit) {
                        // The gesture collector gets the list state and width so it can write zoom
                        // and pan back into the two float states.
                        PageStateCollector(controller, widthPx, scaleState, offsetXState).collect(this)
                    },
                state = controller,
                content = PageListContent(pageCountState, bitmaps, settings, aspectRatioState, 4)
            )
            // Drawn after the list and outside its graphics layer, so the counter stays unscaled
            // and on top of the pages, at the bottom center of the box.
            Text(
                text = "Page ${currentPageState.intValue} of ${pageCountState.intValue}",
                modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }.padding(16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        } else {
            // The scope's align modifier centers the spinner in the box.
            CircularProgressIndicator(
                modifier = with(scope) { Modifier.align(Alignment.Center) }
            )
        }
    }
}
