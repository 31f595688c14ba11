package app.tags.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the tag with the given id.
 */
class DeleteTagCoroutine(
    @JvmField val viewModel: TagViewModel,
    @JvmField val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.deleteTag(id)
    }
}
