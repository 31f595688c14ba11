/*
 * Maps a pass's barcode format name to a zxing format, encodes the message into a bit matrix,
 * turns the matrix into a black-and-white Bitmap and draws it scaled to fit; if encoding fails,
 * the error is logged and nothing is drawn.
 */
package barcode

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.crash.AppLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws a pass's barcode (PKBarcodeFormatQR, PDF417, Aztec or Code128) from its message, with zxing. */
@Composable
fun BarcodeImage(format: String, message: String, modifier: Modifier) {
    // Keyed on format and message, so encoding runs again only when one of them changes. A null
    // result from a failure is remembered as well, so the same inputs are not retried.
    val bitmap = remember(format, message) {
        try {
            // Any unknown or empty format name falls back to QR.
            val barcodeFormat = when (format) {
                "PKBarcodeFormatPDF417" -> BarcodeFormat.PDF_417
                "PKBarcodeFormatAztec" -> BarcodeFormat.AZTEC
                "PKBarcodeFormatCode128" -> BarcodeFormat.CODE_128
                else -> BarcodeFormat.QR_CODE
            }
            // Linear codes get a height; the 2D codes come at their natural module size.
            val height = if (barcodeFormat == BarcodeFormat.CODE_128) 60 else 0
            val matrix = MultiFormatWriter().encode(message, barcodeFormat, 0, height)
            // The matrix is read row by row, with pixel i at x = i % width and y = i / width. With
            // width 21, i = 25 lands at x 4, y 1. Set modules become opaque black and the rest
            // opaque white.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            AppLog.error(null, "BarcodeImage", "Failed to encode barcode", e)
            null
        }
    } ?: return
    // The aspect ratio comes from the bitmap, so a wide Code128 strip is not squashed into a
    // square. FilterQuality.None keeps module edges crisp when the image is scaled up, and the
    // message doubles as the content description.
    Image(
        bitmap.asImageBitmap(),
        message,
        modifier.aspectRatio(bitmap.width.toFloat() / bitmap.height),
        contentScale = ContentScale.Fit,
        filterQuality = FilterQuality.None,
    )
}
