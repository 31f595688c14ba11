package app.vault

import app.library.Collection2

class ListCollectionsAction(private val repository: VaultRepository) {
    /**
     * No db yields an empty list rather than null.
     */
    suspend operator fun invoke(): List<Collection2> =
        repository.db?.listCollections()?.map { Collection2(it.id, it.name, it.icon, it.sortOrder, it.parentId) } ?: emptyList()
}
