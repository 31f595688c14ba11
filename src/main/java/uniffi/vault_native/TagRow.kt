/*
 * Holds one tag's id, name and numeric color as mutable fields.
 */
package uniffi.vault_native

data class TagRow(
    var id: String,
    var name: String,
    var color: Long
) {
    companion object
}
