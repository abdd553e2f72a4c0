/*
 * Cache key compared by value. Two keys are equal when source, label and kind all match, and
 * hashCode mixes the same three fields, counting a null label as 0, so equal keys hash alike.
 */
package app.keys

import app.pagecache.CacheKind
import app.pagecache.DiskCache

class LookupKey(
    val source : DiskCache,
    val label : String?,
    val kind  : CacheKind
) : BaseKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is LookupKey) &&
                source == other.source &&
                label  == other.label &&
                kind   == other.kind
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }
}
