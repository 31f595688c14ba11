/*
 * Shows one image file full screen with pinch zoom and pan, plus a corner overlay giving its pixel
 * size and byte size. The gesture handlers write scale and offset into remembered state, and the
 * image's graphics layer reads that state, so each gesture only changes the transform. Pixel size
 * is read once per file from the image header, while byte size comes from the document record
 * rather than the file itself.
 */
package app.reader

import android.graphics.BitmapFactory
import app.crash.AppLog
import app.library.Document
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import java.io.File

@Composable
fun showImage(
    file: File,
    document: Document
) {
    val context = LocalContext.current

    // Zoom and pan state
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    var imageState by remember { mutableStateOf<AsyncImagePainter.State?>(null) }

    // Double-tap detection
    var lastTapTime by remember { mutableStateOf(0L) }

    // Extract image dimensions
    val dimensions = remember(file) {
        try {
            val options = BitmapFactory.Options().apply {
                // Bounds-only decoding reads just the header: decodeFile returns no bitmap but
                // fills outWidth and outHeight, so a large image costs no pixel memory here.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            val width = options.outWidth
            val height = options.outHeight
            // When the header cannot be parsed the sizes stay non-positive, so the overlay shows
            // only the byte size; for example 1920 and 1080 give "1920 × 1080px".
            if (width > 0 && height > 0) {
                "${width} × ${height}px"
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.error(context, "ImageViewer", "Failed to get image dimensions", e)
            null
        }
    }

    // Image with zoom and pan support
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .pointerInput(Unit) {
                // Each transform event multiplies the scale by the pinch factor and adds the drag
                // delta, so a 2x pinch followed by a 1.5x pinch leaves scale at 3; pan is in
                // screen pixels and is not divided by the zoom.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale *= zoom
                    offsetX += pan.x
                    offsetY += pan.y
                }
            }
            .pointerInput(Unit) {
                // Only onTap is given, so every tap is delivered at once and double taps are
                // detected by hand: a second tap within the platform double-tap timeout of the
                // first restores scale 1 and zero offsets. The time is saved on every tap, so each
                // quick tap is measured against the tap before it.
                detectTapGestures(onTap = {
                    // A second tap within the double-tap timeout resets zoom and pan
                    val now = System.currentTimeMillis()
                    if (now - lastTapTime < viewConfiguration.doubleTapTimeoutMillis) {
                        scale = 1f
                        offsetX = 0f
                        offsetY = 0f
                    }
                    lastTapTime = now
                })
            }
    ) {
        AsyncImage(
            model = file,
            contentDescription = document.title,
            modifier = Modifier
                .fillMaxSize()
                // Transformations for zoom
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = offsetX,
                    translationY = offsetY
                ),
            onState = { imageState = it },
            contentScale = ContentScale.Fit
        )

        // File info overlay
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(12.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.85f))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (dimensions != null) {
                Text(
                    text = dimensions,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // Format file size
            val sizeText = when {
                // Sizes below 1024 bytes print as bytes, below 1 MiB as whole kilobytes by integer
                // division (1536 gives "1 KB"), and otherwise as megabytes to one decimal (5767168
                // gives "5.5 MB").
                document.fileSize < 1024 -> "${document.fileSize} B"
                document.fileSize < 1024 * 1024 -> "${document.fileSize / 1024} KB"
                else -> "%.1f MB".format(document.fileSize / (1024.0 * 1024.0))
            }
            Text(
                text = sizeText,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
