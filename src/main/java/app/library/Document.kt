/*
 * Holds one library document's metadata as an immutable data class. It overrides the generated
 * equals and hashCode with field-by-field versions, so the nullable ByteArray encryptionIv is
 * compared by its bytes rather than by array reference.
 */
package app.library

data class Document(
    val id: String,
    val title: String,
    val fileName: String,
    val mimeType: String,
    val filePath: String,
    val fileSize: Long,
    val pageCount: Int,
    val author: String,
    val description: String,
    val thumbnailPath: String?,
    val importedAt: Long,
    val lastOpenedAt: Long,
    val modifiedAt: Long,
    val isFavorite: Boolean,
    val isConflict: Boolean,
    val conflictWith: String?,
    val collectionId: String?,
    val encryptionIv: ByteArray?,
    val barcodeFormat: String?,
    val barcodeValue: String?,
    val currentPage: Int,
    val readingPosition: String?,
    val contentHash: String?
) {
    /**
     * Two documents are equal only when all 23 properties match. encryptionIv uses contentEquals,
     * so two distinct arrays holding the same bytes compare equal, and two null IVs are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false
        return id == other.id && title == other.title && fileName == other.fileName &&
            mimeType == other.mimeType && filePath == other.filePath && fileSize == other.fileSize &&
            pageCount == other.pageCount && author == other.author && description == other.description &&
            thumbnailPath == other.thumbnailPath && importedAt == other.importedAt &&
            lastOpenedAt == other.lastOpenedAt && modifiedAt == other.modifiedAt &&
            isFavorite == other.isFavorite && isConflict == other.isConflict &&
            conflictWith == other.conflictWith && collectionId == other.collectionId &&
            encryptionIv contentEquals other.encryptionIv &&
            barcodeFormat == other.barcodeFormat && barcodeValue == other.barcodeValue &&
            currentPage == other.currentPage && readingPosition == other.readingPosition &&
            contentHash == other.contentHash
    }

    /**
     * Folds the same 23 properties as equals, each step multiplying by 31, so documents that are
     * equal under equals always hash alike; overflow simply wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileSize.hashCode()
        // pageCount is already an Int, so it is added directly rather than through hashCode().
        result = 31 * result + pageCount
        result = 31 * result + author.hashCode()
        result = 31 * result + description.hashCode()
        // Nullable properties contribute 0 when null, in line with equals, where two nulls compare
        // equal.
        result = 31 * result + (thumbnailPath?.hashCode() ?: 0)
        result = 31 * result + importedAt.hashCode()
        result = 31 * result + lastOpenedAt.hashCode()
        result = 31 * result + modifiedAt.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + isConflict.hashCode()
        result = 31 * result + (conflictWith?.hashCode() ?: 0)
        result = 31 * result + (collectionId?.hashCode() ?: 0)
        // contentHashCode hashes the IV bytes rather than the array identity, keeping hashCode
        // consistent with contentEquals in equals.
        result = 31 * result + (encryptionIv?.contentHashCode() ?: 0)
        result = 31 * result + (barcodeFormat?.hashCode() ?: 0)
        result = 31 * result + (barcodeValue?.hashCode() ?: 0)
        result = 31 * result + currentPage
        result = 31 * result + (readingPosition?.hashCode() ?: 0)
        result = 31 * result + (contentHash?.hashCode() ?: 0)
        return result
    }
}
