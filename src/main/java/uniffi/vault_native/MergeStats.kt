/*
 * Carries six unsigned counters, one per field; every field is var, so a holder can change the
 * counts in place after construction.
 */
package uniffi.vault_native

data class MergeStats (
    var documentsAdded: UInt,
        var documentsUpdated: UInt,
        var documentsConflicted: UInt,
        var documentsSkipped: UInt,
        var collectionsAdded: UInt,
        var tagsAdded: UInt
) {
    /**
     * Builds the same name=value layout as the default data-class output, in declaration order.
     */
    override fun toString(): String {
      return "MergeStats(" +
        "documentsAdded=${ documentsAdded }, " +
        "documentsUpdated=${ documentsUpdated }, " +
        "documentsConflicted=${ documentsConflicted }, " +
        "documentsSkipped=${ documentsSkipped }, " +
        "collectionsAdded=${ collectionsAdded }, " +
        "tagsAdded=${ tagsAdded }" +
        ")"
    }

    companion object
}
