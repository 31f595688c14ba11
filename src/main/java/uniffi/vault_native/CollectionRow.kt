/*
 * Mutable collection row; only parentId may be null, other fields are required.
 */
package uniffi.vault_native

/**
 * 元数据行类型
 */
data class CollectionRow (
        var id: kotlin.String, var name: kotlin.String, var icon: kotlin.String, var sortOrder: kotlin.Int, var parentId: kotlin.String?
) {
    companion object    
}
