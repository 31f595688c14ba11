/*
 * Wraps three fixed dialog texts and one pair-key lookup as two-argument functions. The kind
 * passed at construction picks which behavior an instance has. The companion holds one shared
 * instance for each of kinds 0 to 3. Every call goes through invoke, which branches on kind: for
 * kinds 0 to 2 the first argument must be a Composer and the second a Number, and for other kinds
 * the second argument must be a Pair.
 */
package app.reader

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * Each instance draws one fixed piece of dialog content, chosen by kind. DELETE_TITLE is the
 * title, DELETE_WARNING the warning text and RENAME_TITLE the rename label. LINK_KEY, and any
 * kind above 2, acts as a key selector instead.
 */
class DocumentActionLambda(private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * An instance holds no state beyond its kind, so one object per kind can be shared by every
     * caller.
     */
    companion object {
        val DELETE_TITLE = DocumentActionLambda(0)
        val DELETE_WARNING = DocumentActionLambda(1)
        val RENAME_TITLE = DocumentActionLambda(2)
        val LINK_KEY = DocumentActionLambda(3)
    }

    /**
     * For kinds 0 to 2 this returns Unit, whether it drew or skipped. For any other kind it
     * ignores p1 and returns the first element of the Pair in p2, which may be null. If p2 is not
     * a Pair, the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> run {
                // If the first argument is not a Composer, this throws ClassCastException before
                // anything is drawn.
                val composerx = p1 as Composer
                // The second argument may be any Number; it is converted to Int.
                var dirty = (p2 as Number).toInt()
                // The text is drawn unless the value masked by 11 is exactly 2 and the composer is
                // skipping. For example, dirty 2 gives 2 and 11 = 2, so a skipping composer jumps
                // ahead; dirty 3 gives 3, so the text is drawn even while skipping.
                if (dirty and 11 != 2 || !composerx.skipping) {
                    Text(
                        text = "Delete document",
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composerx,
                        changed = 6,
                        mask0 = 0,
                        mask1 = 131070,
                    )
                } else {
                    // This moves the composer past this group without emitting it again, so the
                    // earlier output stays in place.
                    composerx.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 1 uses the same skip check and Text call as kind 0; only the warning text
            // differs.
            1 -> run {
                val composerx = p1 as Composer
                var dirty = (p2 as Number).toInt()
                if (dirty and 11 != 2 || !composerx.skipping) {
                    Text(
                        text = "This action cannot be undone.",
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composerx,
                        changed = 6,
                        mask0 = 0,
                        mask1 = 131070,
                    )
                } else {
                    composerx.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 2 works like kinds 0 and 1 but shows the rename label.
            2 -> run {
                val composerx = p1 as Composer
                var dirty = (p2 as Number).toInt()
                if (dirty and 11 != 2 || !composerx.skipping) {
                    Text(
                        text = "Rename document",
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composerx,
                        changed = 6,
                        mask0 = 0,
                        mask1 = 131070,
                    )
                } else {
                    composerx.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Key selector: the link pair's first element
                return (p2 as Pair<*, *>).first
            }
        }
    }
}
