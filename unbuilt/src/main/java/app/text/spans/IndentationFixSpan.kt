/*
 * Shifts how an ellipsized last line of text is drawn, without changing its layout. The span
 * reserves no leading margin. When asked to draw the margin for a line, it finds the line from the
 * span's start offset. If that is the layout's last line and it has ellipsized characters, it
 * translates the canvas right by the sum of the two ellipsized paddings, so drawing that follows
 * on that canvas lands shifted.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

class IndentationFixSpan : LeadingMarginSpan {

    /**
     * No margin is reserved, so the text keeps its position and only this line's drawing may be
     * shifted.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // A null layout or paint leaves the canvas untranslated.
        layout ?: return
        paint ?: return
        val lineIndex = layout.getLineForOffset(start)
        // Only the layout's last line is ever shifted.
        if (lineIndex == layout.lineCount - 1) {
            // Only an ellipsized last line is shifted.
            if (layout.getEllipsisCount(lineIndex) > 0) {
                val leftPadding: Float = layout.getEllipsizedLeftPadding(lineIndex, paint)
                val rightPadding = layout.getEllipsizedRightPadding(lineIndex, paint)
                // For example, paddings of 6 and 4 give a translate of 10 along x.
                val offset = leftPadding + rightPadding
                if (offset != 0f) {
                    // The shift is to the right by both paddings; a zero sum skips the
                    // translate.
                    canvas!!.translate(offset, 0f)
                }
            }
        }
    }

}
