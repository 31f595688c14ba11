/*
 * Encodes MergeStats as six unsigned counts written back to back: documents added, updated,
 * conflicted and skipped, then collections added and tags added.
 */
package uniffi.vault_native

import java.nio.ByteBuffer

object FfiConverterTypeMergeStats : FfiConverterRustBuffer<MergeStats> {
    /**
     * All six fields have the same type, so nothing in the bytes marks which count is which; these
     * positional arguments must follow exactly the order write uses, or counts are swapped without
     * any error.
     */
    override fun read(buf: ByteBuffer): MergeStats = MergeStats(
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterUInt.read(buf),
    )

    override fun allocationSize(value: MergeStats) =
        (FfiConverterUInt.allocationSize(value.`documentsAdded`)
                + FfiConverterUInt.allocationSize(value.`documentsUpdated`)
                + FfiConverterUInt.allocationSize(value.`documentsConflicted`)
                + FfiConverterUInt.allocationSize(value.`documentsSkipped`)
                + FfiConverterUInt.allocationSize(value.`collectionsAdded`)
                + FfiConverterUInt.allocationSize(value.`tagsAdded`))

    override fun write(value: MergeStats, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`documentsAdded`, buf)
        FfiConverterUInt.write(value.`documentsUpdated`, buf)
        FfiConverterUInt.write(value.`documentsConflicted`, buf)
        FfiConverterUInt.write(value.`documentsSkipped`, buf)
        FfiConverterUInt.write(value.`collectionsAdded`, buf)
        FfiConverterUInt.write(value.`tagsAdded`, buf)
    }
}
