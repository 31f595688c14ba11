/*
 * Converts a CollectionRow to and from a ByteBuffer by passing each of its five fields, in one
 * fixed order, to the converter for that field's type. allocationSize gives the number of bytes
 * write will need, so a buffer can be sized first. read takes the fields back in the order write
 * puts them in.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

public object FfiConverterTypeCollectionRow: FfiConverterRustBuffer<CollectionRow> {
    override fun read(buf: ByteBuffer): CollectionRow {
        // Arguments are positional, so their order must match both the CollectionRow constructor
        // and write. Swapping the three strings would still parse but would fill the wrong fields.
        return CollectionRow(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: CollectionRow) = (
            FfiConverterString.allocationSize(value.`id`) +
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`icon`) +
            FfiConverterInt.allocationSize(value.`sortOrder`) +
            FfiConverterOptionalString.allocationSize(value.`parentId`)
    )

    override fun write(value: CollectionRow, buf: ByteBuffer) {
        FfiConverterString.write(value.`id`, buf)
        FfiConverterString.write(value.`name`, buf)
        FfiConverterString.write(value.`icon`, buf)
        FfiConverterInt.write(value.`sortOrder`, buf)
        // parentId is nullable, so it goes through the optional-string converter and a null value
        // is read back as null.
        FfiConverterOptionalString.write(value.`parentId`, buf)
    }
}
