/*
 * Draws one page item for index idx in a list, using the shared image cache. The changed bits for
 * the item scope (0xe) and the index (0x70) are filled in first. When the check shows nothing
 * changed, the else branch is skipped. Otherwise, the code sets up an ImageCacheLoader and keeps a
 * PageClickHandler that reads pagerState and expanded. It then builds a clickable modifier and
 * passes it, with a DocumentPageItem, to R.D0_2.b.
 */
package app.reader

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.ImageBitmap
import app.document.ui.DocumentPageItem
import java.io.File

class FileItemContent(
    val items: List<ComicPageInfo>,
    val imageCache: SnapshotStateMap<Int, ImageBitmap>,
    val file: File,
    val selected: MutableState<Int>,
    val pagerState: MutableIntState,
    val expanded: MutableState<Int?>
) : (E.l, Int, U.m, Int) -> Unit {
    override fun invoke(data: E.l, idx: Int, composer: U.m, changed: Int) {
        // If the caller left bits 0xe at zero, composer.f(data) picks 4 or 2 for them; otherwise
        // changed is kept as given.
        var dirty = if ((changed and 0xe) == 0) {
            (if ((composer as U.q_2).f(data)) 4 else 2) or changed
        } else {
            changed
        }
        // Likewise, bits 0x70 become 32 or 16 from composer.d(idx) when the caller left them at
        // zero.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if ((composer as U.q_2).d(idx)) 32 else 16
        }
        // Skip when neither the item scope nor the index changed
        if ((dirty and 0x2db) == 146 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            // idx must be a valid index into items, or this throws.
            val info: ComicPageInfo = items[idx]
            U.r_2.e(composer, ImageCacheLoader(imageCache, idx, file, selected, null), idx)
            val imageModifier: g0.p_2 = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.a, 0.7f)
            val composerImpl = composer as U.q_2
            composerImpl.R(-486465055)
            // Index bits 32 give true, 16 give false, and 0 make the result depend on
            // composerImpl.d(idx).
            val indexChanged = ((dirty and 0x70) xor 0x30) > 32 && composerImpl.d(idx) || (dirty and 0x30) == 32
            var onClick = composerImpl.H()
            // A new PageClickHandler is built and passed to d0 only then; otherwise the value from
            // H() is used.
            if (indexChanged || onClick === U.l.a) {
                onClick = PageClickHandler(pagerState, idx, expanded, 0)
                composerImpl.d0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composerImpl.r(false)
            val clickableModifier: g0.p_2 = androidx.compose.foundation.a_2.d(imageModifier, false, clickAction, 7)
            val elevation: R.b0_2 = R.D0_2.y(2, composerImpl, 62)
            // The content is a DocumentPageItem reading the shared cache at idx.
            R.D0_2.b(
                clickableModifier,
                null,
                null,
                elevation,
                null,
                c0.f_2.b(composerImpl, -1750150961, DocumentPageItem(imageCache, idx)),
                composerImpl,
                196608,
                22
            )
        }
    }
}
