/*
 * Replaces the view model's selected ids as a whole. Variant 0 sets them to the ids of all
 * documents held at that moment, and any other variant empties them. Because the selection is a
 * set, repeated ids collapse.
 */
package app.export

import kotlin.jvm.internal.Lambda

class SelectionLambda(@JvmField val viewModel: ExportViewModel, @JvmField val variant: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Selects every document
                val ids = viewModel.documents.value.map { it.id }.toSet()
                viewModel.selectedIds.value = ids
                return Unit
            }
            else -> {
                // Clears the selection
                viewModel.selectedIds.value = emptySet()
                return Unit
            }
        }
    }
}
