package app.tags.ui

import kotlin.jvm.internal.Lambda

/**
 * Stores the typed tag name in the view model.
 */
class TagInputHandler(@JvmField val viewModel: TagViewModel, @JvmField val variant: Int) :
    Lambda<Unit>(1), (String) -> Unit {

    /**
     * Both variants store the text as typed, untrimmed. Trimming happens only when the name is
     * saved.
     */
    override fun invoke(text: String) {
        when (variant) {
            0 -> {
                viewModel.nameInput.value = text
            }
            else -> {
                viewModel.nameInput.value = text
            }
        }
    }
}
