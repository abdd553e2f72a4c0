package app.cache

import android.graphics.Bitmap
import android.util.LruCache

/** In-memory cache of decoded bitmaps, emptied when the map reloads or the user data is cleared. */
object BitmapCache {
    @JvmField
    val cache = LruCache<String, Bitmap>(50)
}
