/*
 * Eviction policy that carries a single maximum size value for a disk cache.
 */
package app.pagecache

internal class MaxSizePolicy(val maxSize: Int) : DiskCache.EvictionPolicy()
