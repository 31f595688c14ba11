/*
 * No-argument click handler whose mode picks the action on DocumentViewModel and openState. Modes
 * 1 to 7 set the type filter (null for mode 1, then PDF through NOTE) and set openState to false.
 * DropdownMenuContentLambda builds exactly these modes for its seven entries.
 */
package app.document.ui

import U.Y_2
import app.library.DocumentType
import kotlin.jvm.internal.Lambda

class TypeSelectLambda(
    val viewModel: DocumentViewModel,
    val openState: Y_2<Boolean>,
    val mode: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            // Mode 0 sets openState to false before the query change, the reverse of the order
            // used by modes 1 to 7.
            0 -> {
                openState.value = false
                viewModel.onQueryChange("")
            }
            1 -> {
                viewModel.onTypeSelected(null)
                openState.value = false
            }
            2 -> {
                viewModel.onTypeSelected(DocumentType.PDF)
                openState.value = false
            }
            3 -> {
                viewModel.onTypeSelected(DocumentType.EPUB)
                openState.value = false
            }
            4 -> {
                viewModel.onTypeSelected(DocumentType.CBZ)
                openState.value = false
            }
            5 -> {
                viewModel.onTypeSelected(DocumentType.PKPASS)
                openState.value = false
            }
            6 -> {
                viewModel.onTypeSelected(DocumentType.IMAGE)
                openState.value = false
            }
            7 -> {
                viewModel.onTypeSelected(DocumentType.NOTE)
                openState.value = false
            }
            else -> {
                // Any mode above 7 or below 0 lands here. The negated current value goes to
                // filterMenuExpanded.g, and openState is not written in this branch.
                val toggled = !openState.value
                viewModel.filterMenuExpanded.g(null, toggled)
            }
        }
        return Unit
    }
}
