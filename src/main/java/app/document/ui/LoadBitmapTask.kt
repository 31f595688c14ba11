/*
 * Puts one document's thumbnail into the view model's bitmap map. It reuses a Bitmap from
 * BitmapCacheHolder when one is present; otherwise it decodes the thumbnail under the view model's
 * mutex and stores the result in both caches.
 */
package app.document.ui

import androidx.compose.ui.graphics.asImageBitmap
import app.media.BitmapCacheHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapTask(
    private val viewModel: LibraryViewModel,
    private val key: String,
) {
    suspend fun run() {
        val cache = viewModel._bitmapCache
        val cachedRef = BitmapCacheHolder.get(key)
        if (cachedRef != null) {
            cache.value = cache.value + (key to cachedRef.asImageBitmap())
        } else {
            val mutex = viewModel.cacheMutex
            // Held across the decode, so concurrent loads decode one at a time and their
            // read-modify-write of the map cannot interleave.
            mutex.lock()
            try {
                val bmp = withContext(Dispatchers.IO) { DecodeBitmapTask(viewModel, key).run() }
                if (bmp != null) {
                    BitmapCacheHolder.put(key, bmp)
                    cache.value = cache.value + (key to bmp.asImageBitmap())

                    // Past 100 entries, drop the oldest so that only the newest 50 remain
                    if (cache.value.size > 100) {
                        val keys = cache.value.keys.toList()
                        val toRemove = keys.take(keys.size - 50)
                        cache.value = cache.value.toMutableMap().apply {
                            this.keys.removeAll(toRemove.toSet())
                        }
                    }
                }
            } finally {
                mutex.unlock()
            }
        }
    }
}
