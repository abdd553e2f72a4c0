package app.cache

import android.graphics.Bitmap
import android.util.LruCache

/** In-memory cache of operation layer images, keyed by operation id. */
object LayerBitmapCache {
    private val cache = LruCache<String, Bitmap>(50)

    @JvmStatic
    fun getInstance(): LruCache<String, Bitmap> = cache

    @JvmStatic
    fun instance(): LruCache<String, Bitmap> = cache
}
