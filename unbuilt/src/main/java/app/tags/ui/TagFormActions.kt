/*
 * Turns dialog clicks into view model changes: each variant writes the dialog flags, the name
 * input and the selected tag, and the rename variant also starts a RenameTagCoroutine.
 */
package app.tags.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * Click handlers of the tag dialogs. [variant] selects the action.
 */
class TagFormActions(@JvmField val viewModel: TagViewModel, @JvmField val variant: Int) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                // Closes the rename dialog
                viewModel.showRenameDialog.value = false
                viewModel.nameInput.value = ""
                viewModel.renamingTag.value = null
            }
            1 -> {
                // Opens the create dialog
                viewModel.nameInput.value = ""
                // The creation time is fixed when the dialog opens, not when the tag is saved.
                viewModel.newTagCreatedAt.value = TagViewModel.now()
                viewModel.showCreateDialog.value = true
            }
            // Variants 2 and 3 act alike, as do 0 and 4.
            2 -> {
                viewModel.showCreateDialog.value = false
            }
            3 -> {
                viewModel.showCreateDialog.value = false
            }
            4 -> {
                viewModel.showRenameDialog.value = false
                viewModel.nameInput.value = ""
                viewModel.renamingTag.value = null
            }
            else -> {
                // Renames the selected tag; a blank name leaves the dialog open
                val name = viewModel.nameInput.value.trim()
                // Example: "  Work  " becomes "Work" and goes on, while "   " becomes empty and
                // nothing changes.
                if (name.isNotEmpty()) {
                    val tag = viewModel.renamingTag.value
                    if (tag != null) {
                        // The id and name are copied into the coroutine before renamingTag is
                        // cleared below. With no selected tag, the dialog still closes but nothing
                        // is renamed.
                        viewModel.viewModelScope.launch(block = RenameTagCoroutine(viewModel, tag.id, name))
                    }
                    viewModel.showRenameDialog.value = false
                    viewModel.nameInput.value = ""
                    viewModel.renamingTag.value = null
                }
            }
        }
    }
}
