/*
 * Encodes an ImportedContents as its keys list, then an optional database file, then its files
 * list, handing each part to the key-value sequence converter or the optional byte array
 * converter.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypeImportedContents : FfiConverterRustBuffer<ImportedContents> {
    /**
     * Keys and files use the same converter, so only their position tells them apart; swapping
     * them in read or write exchanges the two lists without any error.
     */
    override fun read(buf: ByteBuffer): ImportedContents = ImportedContents(
        FfiConverterSequenceTypeKeyValue.read(
            buf
        ),
        FfiConverterOptionalByteArray.read(buf),
        FfiConverterSequenceTypeKeyValue.read(
            buf
        ),
    )

    override fun allocationSize(value: ImportedContents) =
        (FfiConverterSequenceTypeKeyValue.allocationSize(value.`keys`)
                + FfiConverterOptionalByteArray.allocationSize(value.`dbFile`)
                + FfiConverterSequenceTypeKeyValue.allocationSize(value.`files`))

    override fun write(value: ImportedContents, buf: ByteBuffer) {
        FfiConverterSequenceTypeKeyValue.write(value.`keys`, buf)
        FfiConverterOptionalByteArray.write(value.`dbFile`, buf)
        FfiConverterSequenceTypeKeyValue.write(value.`files`, buf)
    }
}
