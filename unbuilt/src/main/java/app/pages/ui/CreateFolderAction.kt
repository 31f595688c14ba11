package app.pages.ui

import app.library.Collection
import app.vault.AddCollectionAction
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateFolderAction(
    val viewModel: PagesViewModel,
    val folderName: String,
) {

    suspend fun run() {
        val repository = viewModel.repository
        // Seconds since the epoch fit in an Int (until 2038), so the stored number keeps the
        // order of creation.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // A random UUID gives each folder its own id, so two folders with the same name are still
        // separate items.
        val id = UUID.randomUUID().toString()
        // The item type is fixed as "folder", and the last field is left null.
        var collection = Collection(id, folderName, "folder", timestamp, null)
        // The add runs on the IO dispatcher, and run suspends until that work finishes.
        withContext(Dispatchers.IO) { AddCollectionAction(repository, collection).run() }
    }
}
