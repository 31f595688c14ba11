package app.vault

import app.library.Document
import uniffi.vault_native.DocumentRow

/** A database row as the app's Document, field by field. */
fun DocumentRow.toDocument() = Document(
    id = id, title = title, fileName = fileName, mimeType = mimeType, filePath = filePath, fileSize = fileSize,
    pageCount = pageCount, author = author, description = description, thumbnailPath = thumbnailPath,
    importedAt = importedAt, lastOpenedAt = lastOpenedAt, modifiedAt = modifiedAt, isFavorite = isFavorite,
    isConflict = isConflict, conflictWith = conflictWith, collectionId = collectionId, encryptionIv = encryptionIv,
    barcodeFormat = barcodeFormat, barcodeValue = barcodeValue, currentPage = currentPage,
    readingPosition = readingPosition, contentHash = contentHash,
)
