/*
 * Successful load result: drawable and request, plus data source, optional memory-cache and cache
 * keys, and sampling and placeholder-cache flags.
 */
package app.lifecycle2

import android.graphics.drawable.Drawable
import app.pagecache.DataSource
import cache.MemoryCache

internal data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val cacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult()
