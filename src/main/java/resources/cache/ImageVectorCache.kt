package resources.cache

import android.content.res.Resources
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * A cache of [ImageVectorEntry] values keyed by resource id and theme.
 */
class ImageVectorCache {

    // Weak references let the GC collect entries that are no longer in use.
    val entries = HashMap<CacheKey, WeakReference<ImageVectorEntry>>()

    /**
     * A cache key needs both the resource ID and the [Resources.Theme] to be able to look up
     * previously loaded assets.
     */
    class CacheKey(val resId: Int, val theme: Resources.Theme) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CacheKey) return false
            if (theme != other.theme) return false
            return resId == other.resId
        }

        override fun hashCode(): Int = theme.hashCode() * 31 + resId.hashCode()

        override fun toString(): String = "Key(theme=$theme$resId)"
    }

    /**
     * An immutable entry in the vector cache.
     */
    data class ImageVectorEntry(
        val imageVector: e1.c_2,
        val configFlags: Int
    )
}
