/*
 * Emits the reader's overflow menu items in a fixed order. Four items are always present, and a
 * fifth is added only when the view model's current document resolves to the PDF type. Each item's
 * click handler is remembered inside its own replaceable group, so the same handler object
 * survives recompositions. The second handler is rebuilt when documentState changes, and the third
 * is created anew on every pass. Every handler is given menuExpanded together with the state it
 * acts on.
 */
package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dispatch.VoidAction
import app.library.Document
import app.library.DocumentType

/** Items of the reader's overflow menu; the last item is only shown for PDF documents. */
class DropdownMenuContent(
    private val documentState: MutableState<Document?>,
    private val viewModel: ReaderViewModel,
    private val menuExpanded: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val bookmarkState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val exportState: MutableState<Any?>,
    private val printState: MutableState<Any?>
) : (C.D_2, Composer, Int) -> Unit {
    override fun invoke(
        scope: C.D_2,
        composer: Composer,
        changed: Int
    ) {
        // When the incoming change flags match this test and the composer is skipping, nothing is
        // emitted and the earlier content stays as it was.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val firstItemText = ReaderScreenSingletons.firstItemText
            composer.startReplaceableGroup(-1519443508)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing remembered yet, so this handler is built
            // only on the first composition.
            if (rememberedValue === Composer.Empty) {
                rememberedValue = ResetStateLambda(menuExpanded, sheetState, 6)
                composer.updateRememberedValue(rememberedValue)
            }
            val firstItemAction = rememberedValue as Function0<*>
            composer.endReplaceableGroup()
            R.D0_2.f(firstItemText, firstItemAction, null, ReaderScreenSingletons.firstItemIcon, null, false, null, null, null, composer, 3126, 500)
            val secondItemText = ReaderScreenSingletons.secondItemText
            composer.startReplaceableGroup(-1519443205)
            // The handler is rebuilt whenever documentState is reported changed, so it never keeps
            // a stale state object.
            val changedDocument = composer.changed(documentState)
            rememberedValue = composer.rememberedValue()
            if (changedDocument || rememberedValue === Composer.Empty) {
                rememberedValue = ReaderActionLambda(menuExpanded, documentState, bookmarkState, searchState)
                composer.updateRememberedValue(rememberedValue)
            }
            val secondItemAction = rememberedValue as Function0<*>
            composer.endReplaceableGroup()
            R.D0_2.f(secondItemText, secondItemAction, null, ReaderScreenSingletons.secondItemIcon, null, false, null, null, null, composer, 3078, 500)
            // The text and icon of this item are composed from documentState, so unlike the other
            // items they can differ per document.
            val thirdItemText = c0.f_2.b(composer, -917436810, ReaderOverlayContent(documentState, 4))
            // Not remembered: a new handler object is created on every composition.
            val voidAction = VoidAction(viewModel, 28, menuExpanded)
            val thirdItemIcon = c0.f_2.b(composer, 888583507, ReaderOverlayContent(documentState, 5))
            R.D0_2.f(thirdItemText, voidAction, null, thirdItemIcon, null, false, null, null, null, composer, 3078, 500)
            val fourthItemText = ReaderScreenSingletons.fourthItemText
            composer.startReplaceableGroup(-1519441962)
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 === Composer.Empty) {
                rememberedValue2 = ResetStateLambda(menuExpanded, exportState, 7)
                composer.updateRememberedValue(rememberedValue2)
            }
            val fourthItemAction = rememberedValue2 as Function0<*>
            composer.endReplaceableGroup()
            R.D0_2.f(fourthItemText, fourthItemAction, null, ReaderScreenSingletons.fourthItemIcon, null, false, null, null, null, composer, 3126, 500)
            // The PDF check reads the view model's document, not documentState. A missing document
            // or a missing MIME type counts as UNKNOWN and hides the last item.
            val value = viewModel.document.value as Document?
            val documentType = if (value != null) {
                val mimeType = value.mimeType
                if (mimeType != null) {
                    DocumentType.fromMimeType(mimeType)
                } else {
                    DocumentType.UNKNOWN
                }
            } else {
                DocumentType.UNKNOWN
            }
            if (documentType == DocumentType.PDF) {
                val pdfItemText = ReaderScreenSingletons.pdfItemText
                // This group exists only while the PDF item is shown. If the item disappears, its
                // remembered handler is dropped, and it is built again once a PDF document
                // returns.
                composer.startReplaceableGroup(-1519441554)
                var rememberedValue3 = composer.rememberedValue()
                if (rememberedValue3 === Composer.Empty) {
                    rememberedValue3 = ResetStateLambda(menuExpanded, printState, 8)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val pdfItemAction = rememberedValue3 as Function0<*>
                composer.endReplaceableGroup()
                R.D0_2.f(pdfItemText, pdfItemAction, null, ReaderScreenSingletons.pdfItemIcon, null, false, null, null, null, composer, 3126, 500)
            }
        }
    }
}
