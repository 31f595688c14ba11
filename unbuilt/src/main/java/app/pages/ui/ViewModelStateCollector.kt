package app.pages.ui

import app.ui.compose.ItemsCollector

class ViewModelStateCollector(
    val viewModel: PagesViewModel,
) {

    /** Collects the repository's items into the view model; never returns normally. */
    suspend fun collectState() {
        // Each emitted item list is handed to the view model through ItemsCollector variant 3.
        viewModel.repository.items.collect(ItemsCollector(3, viewModel))
    }
}
