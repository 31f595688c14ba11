/*
 * Moves a DocumentRow's 23 fields across a ByteBuffer in one fixed order: strings, longs, ints and
 * booleans go through their own converters, and nullable fields go through the optional ones.
 * write puts the fields in that order, and read takes them back in the same order to rebuild the
 * row. allocationSize adds up each field's size so the caller can reserve space before write runs.
 * Adding, removing or moving a field means changing all three methods together, or every later
 * field is misread.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

public object FfiConverterTypeDocumentRow: FfiConverterRustBuffer<DocumentRow> {
    override fun read(buf: ByteBuffer): DocumentRow {
        // The constructor is called positionally, so this order must line up with DocumentRow's
        // parameter order. The five leading strings and the three longs after thumbnailPath each
        // share a type, so a swap among them would decode without error. It would put values such
        // as importedAt and modifiedAt into the wrong fields.
        return DocumentRow(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Each term is the size its converter writes for that field, so the sum matches what write
     * puts in the buffer. A field written below but left out here would leave too little space
     * reserved.
     */
    override fun allocationSize(value: DocumentRow) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`title`) +
            FfiConverterString.allocationSize(value.`fileName`) +
            FfiConverterString.allocationSize(value.`mimeType`) +
            FfiConverterString.allocationSize(value.`filePath`) +
            FfiConverterLong.allocationSize(value.`fileSize`) +
            FfiConverterInt.allocationSize(value.`pageCount`) +
            FfiConverterString.allocationSize(value.`author`) +
            FfiConverterString.allocationSize(value.`description`) +
            FfiConverterOptionalString.allocationSize(value.`thumbnailPath`) +
            FfiConverterLong.allocationSize(value.`importedAt`) +
            FfiConverterLong.allocationSize(value.`lastOpenedAt`) +
            FfiConverterLong.allocationSize(value.`modifiedAt`) +
            FfiConverterBoolean.allocationSize(value.`isFavorite`) +
            FfiConverterBoolean.allocationSize(value.`isConflict`) +
            FfiConverterOptionalString.allocationSize(value.`conflictWith`) +
            FfiConverterOptionalString.allocationSize(value.`collectionId`) +
            FfiConverterOptionalByteArray.allocationSize(value.`encryptionIv`) +
            FfiConverterInt.allocationSize(value.`currentPage`) +
            FfiConverterOptionalString.allocationSize(value.`readingPosition`) +
            FfiConverterOptionalString.allocationSize(value.`barcodeFormat`) +
            FfiConverterOptionalString.allocationSize(value.`barcodeValue`) +
            FfiConverterOptionalString.allocationSize(value.`contentHash`)
    )

    /**
     * This order is what read expects: identity and file details come first, then timestamps and
     * flags. Conflict and collection links follow, then the optional IV, and reading and barcode
     * state come last.
     */
    override fun write(value: DocumentRow, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`title`, buf)
        FfiConverterString.write(value.`fileName`, buf)
        FfiConverterString.write(value.`mimeType`, buf)
        FfiConverterString.write(value.`filePath`, buf)
        FfiConverterLong.write(value.`fileSize`, buf)
        FfiConverterInt.write(value.`pageCount`, buf)
        FfiConverterString.write(value.`author`, buf)
        FfiConverterString.write(value.`description`, buf)
        FfiConverterOptionalString.write(value.`thumbnailPath`, buf)
        FfiConverterLong.write(value.`importedAt`, buf)
        FfiConverterLong.write(value.`lastOpenedAt`, buf)
        FfiConverterLong.write(value.`modifiedAt`, buf)
        FfiConverterBoolean.write(value.`isFavorite`, buf)
        FfiConverterBoolean.write(value.`isConflict`, buf)
        FfiConverterOptionalString.write(value.`conflictWith`, buf)
        FfiConverterOptionalString.write(value.`collectionId`, buf)
        // encryptionIv is a nullable byte array, so a document with no IV is still written as an
        // absent value rather than skipped. That keeps later fields at the positions read expects.
        FfiConverterOptionalByteArray.write(value.`encryptionIv`, buf)
        FfiConverterInt.write(value.`currentPage`, buf)
        FfiConverterOptionalString.write(value.`readingPosition`, buf)
        FfiConverterOptionalString.write(value.`barcodeFormat`, buf)
        FfiConverterOptionalString.write(value.`barcodeValue`, buf)
        FfiConverterOptionalString.write(value.`contentHash`, buf)
    }
}
