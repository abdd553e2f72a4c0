package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.lifecycle2.FetchOptions

internal class UriCacheKeyer : CacheKeyer {
    override fun getCacheKey(data: Any, options: FetchOptions): String {
        // Throws ClassCastException unless data is a Uri.
        data as Uri
        return when (data.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Example: night mode yes appends -32, night mode no appends -16; other schemes
                // key by the URI alone.
                val configuration = options.context.resources.configuration
                // Resources can differ by night mode, so it is part of the key.
                "$data-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
            }
            else -> data.toString()
        }
    }
}
