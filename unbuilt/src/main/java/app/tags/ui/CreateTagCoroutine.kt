/*
 * Creates a Tag from a random UUID string id plus the given name and creation time, and passes it
 * to the repository.
 */
package app.tags.ui

import kotlinx.coroutines.CoroutineScope
import app.library.Tag
import java.util.UUID

/**
 * Stores a new tag with a random id.
 */
class CreateTagCoroutine(
    @JvmField val viewModel: TagViewModel,
    @JvmField val name: String,
    @JvmField val createdAt: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new id is made on every call, so repeated calls with the same name still get distinct
        // ids.
        val id = UUID.randomUUID().toString()
        val tag = Tag(id, name, createdAt)
        viewModel.repository.addTag(tag)
    }
}
