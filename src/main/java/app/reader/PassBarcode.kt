/*
 * Holds one barcode's format and message, plus optional alternative text.
 */
package app.reader

data class PassBarcode(
    val format: String,
    val message: String,
    val altText: String?
)
