package app.tags.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the repository's tags into the view model.
 */
class LoadTagsCoroutine(@JvmField val viewModel: TagViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the tags flow ends or the coroutine is cancelled, so this holds
        // its scope for that whole time.
        viewModel.repository.tags.collect(B0.x1_2(5, viewModel))
    }
}
