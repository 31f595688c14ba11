package app.tags.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Renames the tag with the given id, keeping its creation time; does nothing if the tag is gone.
 */
class RenameTagCoroutine(
    @JvmField val viewModel: TagViewModel,
    @JvmField val id: String,
    @JvmField val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup uses the view model's cached tags, not the repository. If the tag has been
        // deleted, no update is sent.
        val tag = viewModel.tags.value.firstOrNull { it.id == id } ?: return
        viewModel.repository.updateTag(id, name, tag.createdAt)
    }
}
