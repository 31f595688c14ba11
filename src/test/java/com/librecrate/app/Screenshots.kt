/*
 * Used by StartApp to save the first screen. The decor view is drawn through a Canvas into an
 * ARGB_8888 bitmap and compressed as a lossless PNG, relative to the working directory.
 */
package com.librecrate.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/** Draws the activity's window into target/screenshots/<name>.png. */
object Screenshots {
    fun capture(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val f = File("target/screenshots", "$name.png").absoluteFile
        f.parentFile!!.mkdirs()
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f
    }
}
