/*
 * Immutable holder for one pass's display data: nullable description, organization, logo text and
 * colour strings, five PassField lists grouped by area, an ArrayList of PassBarcode that stays
 * mutable behind its val, nullable date strings, and three nullable Android bitmaps.
 */
package app.reader

data class PassData(
    val description: String?,
    val organizationName: String?,
    val logoText: String?,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val labelColor: String?,
    val headerFields: List<PassField>,
    val primaryFields: List<PassField>,
    val secondaryFields: List<PassField>,
    val auxiliaryFields: List<PassField>,
    val backFields: List<PassField>,
    val barcodes: kotlin.collections.ArrayList<PassBarcode>,
    val relevantDate: String?,
    val expirationDate: String?,
    val logoBitmap: android.graphics.Bitmap?,
    val thumbnailBitmap: android.graphics.Bitmap?,
    val stripBitmap: android.graphics.Bitmap?
)
