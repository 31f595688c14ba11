/*
 * Copies each native tag's id, name and colour into a Tag on the IO dispatcher. No open database,
 * or a null list, gives an empty list.
 */
package app.vault

import app.library.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTags(private val repository: VaultRepository) {
    suspend operator fun invoke(): List<Tag> = withContext(Dispatchers.IO) {
        val db = repository.db ?: return@withContext emptyList()
        db.listTags()?.map { tag ->
            Tag(id = tag.id, name = tag.name, color = tag.color)
        } ?: emptyList()
    }
}
