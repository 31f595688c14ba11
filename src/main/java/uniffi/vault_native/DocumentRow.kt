/*
 * Holds one document's record as a mutable value: file metadata, timestamps, favourite and
 * conflict flags, optional collection and conflict links, an optional IV, reading state and
 * barcode data.
 */
package uniffi.vault_native

/**
 * Nullable fields may be absent; the generated equals and hashCode compare encryptionIv by array
 * reference, not by content.
 */
data class DocumentRow (
    var `id`: kotlin.String, 
    var `title`: kotlin.String, 
    var `fileName`: kotlin.String, 
    var `mimeType`: kotlin.String, 
    var `filePath`: kotlin.String, 
    var `fileSize`: kotlin.Long, 
    var `pageCount`: kotlin.Int, 
    var `author`: kotlin.String, 
    var `description`: kotlin.String, 
    var `thumbnailPath`: kotlin.String?, 
    var `importedAt`: kotlin.Long, 
    var `lastOpenedAt`: kotlin.Long, 
    var `modifiedAt`: kotlin.Long, 
    var `isFavorite`: kotlin.Boolean, 
    var `isConflict`: kotlin.Boolean, 
    var `conflictWith`: kotlin.String?, 
    var `collectionId`: kotlin.String?, 
    var `encryptionIv`: kotlin.ByteArray?, 
    var `currentPage`: kotlin.Int, 
    var `readingPosition`: kotlin.String?, 
    var `barcodeFormat`: kotlin.String?, 
    var `barcodeValue`: kotlin.String?, 
    var `contentHash`: kotlin.String?
) {
    companion object
}
