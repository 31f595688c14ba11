/*
 * Replaces its text range with a zero-width span that draws nothing, yet reports the paint's font
 * metrics to line layout. getSize must run first. It copies the paint's FontMetricsInt, sets
 * laidOut and fixes width and height. Until then, the width and height getters throw
 * IllegalStateException.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class PlaceholderSpan : ReplacementSpan() {

    private var laidOut = false

    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    private var width: Int = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }

    var height: Int = 0
        get() {
            check(laidOut) { "PlaceholderSpan is not laid out yet." }
            return field
        }
        private set

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        with(paint) {
            laidOut = true

            val fontSize = textSize
            this@PlaceholderSpan.fontMetrics = fontMetricsInt
        }

        // Throws IllegalArgumentException when descent is not above ascent, e.g. ascent 0 and
        // descent 0.
        require(fontMetrics.descent > fontMetrics.ascent) {
            "Invalid fontMetrics: line height can not be negative."
        }

        width = ceil(0f).toInt()
        height = ceil(0f).toInt()

        if (fm != null) {
            fm.apply {
                ascent = fontMetrics.ascent
                descent = fontMetrics.descent
                leading = fontMetrics.leading

                // With height 0, this only fires for a positive ascent, which is clamped to 0. A
                // usual ascent such as -12 is kept, since -12 > 0 is false.
                if (ascent > -height) ascent = -height

                top = min(fontMetrics.top, ascent)
                bottom = max(fontMetrics.bottom, descent)
            }

        }

        // A width of 0 gives the span no horizontal advance.
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    )
    {
    }
}
