/*
 * A single LruCache for the whole process, shared by every caller; each entry counts as one, so 64
 * is a number of bitmaps, not a size in bytes.
 */
package app.media

import android.graphics.Bitmap
import android.util.LruCache

/** The process's decoded thumbnails, by document id; the 64 most recently used stay. */
object BitmapCacheHolder {
    private val cache = LruCache<String, Bitmap>(64)

    fun get(key: String): Bitmap? = cache.get(key)

    fun put(key: String, bitmap: Bitmap) {
        cache.put(key, bitmap)
    }
}
