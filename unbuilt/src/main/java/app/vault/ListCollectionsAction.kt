/*
 * Maps native collection rows to library Collection objects field for field. A null db gives an
 * empty list.
 */
package app.vault

import app.library.Collection

class ListCollectionsAction(private val repository: VaultRepository) {
    suspend operator fun invoke(): List<Collection> =
        repository.db?.listCollections()?.map { Collection(it.id, it.name, it.icon, it.sortOrder, it.parentId) } ?: emptyList()
}
