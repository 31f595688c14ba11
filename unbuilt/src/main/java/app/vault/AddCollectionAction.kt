/*
 * Adds a library collection by converting it field for field to a native CollectionRow, then
 * rebuilds repository state. The result is false only when the insert or executeInitialize throws,
 * which is logged, so a null db still returns true.
 */
package app.vault

import app.crash.AppLog
import app.library.Collection
import uniffi.vault_native.CollectionRow
import uniffi.vault_native.Exception

class AddCollectionAction(private val repository: VaultRepository, private val collection: Collection) {
    suspend operator fun invoke(): Boolean = try {
        repository.db?.addCollection(CollectionRow(collection.id, collection.name, collection.icon, collection.sortOrder, collection.parentId))
        repository.executeInitialize()
        true
    } catch (e: Exception) {
        AppLog.error(repository.app, "VaultRepository", "addCollection failed", e)
        false
    }
}
