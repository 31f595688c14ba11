package app.pages.ui

import app.library.CollectionItem
import app.vault.AddCollectionAction
import java.util.UUID
import kotlinx.coroutines.withContext
import z6.I_2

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
        var collection = CollectionItem(id, folderName, "folder", timestamp, null)
        val context = I_2.b
        // The add runs on the I_2.b context, and run suspends until that work finishes.
        withContext(context) { AddCollectionAction(repository, collection).run() }
    }
}
