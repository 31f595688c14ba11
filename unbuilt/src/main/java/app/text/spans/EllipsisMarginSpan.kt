package app.text.spans

import J0.t
import J0.v_2
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import j5.a_2

class EllipsisMarginSpan : LeadingMarginSpan {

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
            val helper: t = v_2.a
            // Only an ellipsized last line is shifted.
            if (layout.getEllipsisCount(lineIndex) > 0) {
                val leftPadding: Float = a_2.u(layout, lineIndex, paint)
                val ellipsisWidth = a_2.v(layout, lineIndex, paint)
                val offset = leftPadding + ellipsisWidth
                if (offset != 0f) {
                    // The shift is to the right by a_2.u plus a_2.v; a zero sum skips the
                    // translate.
                    canvas!!.translate(offset, 0f)
                }
            }
        }
    }

}
