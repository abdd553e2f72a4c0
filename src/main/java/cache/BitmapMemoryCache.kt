/*
 * Holds bitmaps weakly per key, and each key's list runs from largest to smallest sizeOrder. put
 * keeps that order, and get returns the first bitmap that is still alive. get and put share
 * putCount, so every eleventh call of either kind sweeps out collected entries, as does trimMemory
 * under memory pressure.
 */
package cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class BitmapMemoryCache : ImageCache {
	@JvmField
	val entriesByKey = LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>()
	/**
	 * Counts get and put calls alike; each reads it before incrementing, so the eleventh call
	 * since the last reset sweeps.
	 */
	@JvmField
	var putCount = 0

	@Synchronized
	override fun get(key: MemoryCache.Key): MemoryCache.Result? {
		val entries = entriesByKey[key] ?: return null

		var result: MemoryCache.Result? = null

		// Take the first entry whose bitmap has not been garbage collected yet.
		for (i in 0 until entries.size) {
			val entry = entries[i]
			result = entry.bitmapRef.get()?.let { bitmap -> MemoryCache.Result(bitmap, entry.extras) }
			if (result != null) {
				break
			}
		}

		if (putCount++ >= 10) {
			evictCleared()
		}
		return result
	}

	@Synchronized
	override fun trimMemory(level: Int) {
		if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			evictCleared()
		}
	}

	@Synchronized
	override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, sizeOrder: Int) {
		val entries = entriesByKey.getOrPut(key) { arrayListOf() }
		val hash = System.identityHashCode(bitmap)
		val cacheEntry = CacheEntry(hash, WeakReference(bitmap), extras, sizeOrder)

		// Entries are kept in descending size order.
		var inserted = false
		for (i in 0 until entries.size) {
			val existingEntry = entries[i]
			when {
				// Passes every entry with a larger sizeOrder. With orders [8,4], a new 4 lands at
				// index 1, replacing the old 4 only if it holds this same bitmap.
				sizeOrder < existingEntry.sizeOrder -> {
					// Continue
				}
				existingEntry.identityHash == hash && existingEntry.bitmapRef.get() === bitmap -> {
					entries[i] = cacheEntry
					inserted = true
					break
				}
				else -> {
					entries.add(i, cacheEntry)
					inserted = true
					break
				}
			}
		}
		if (!inserted) {
			entries.add(cacheEntry)
		}

		if (putCount++ >= 10) {
			evictCleared()
		}
	}

	fun evictCleared() {
		putCount = 0

		val iterator = entriesByKey.iterator()
		while (iterator.hasNext()) {
			val entries = iterator.next().value
			if (entries.size <= 1) {
				if (entries.firstOrNull()?.bitmapRef?.get() == null) {
					iterator.remove()
				}
			} else {
				// Indices shift left by the number of entries removed so far.
				var delta = 0
				// The range is fixed at the starting size. For [dead, live, dead], i=0 removes
				// index 0, i=1 reads index 0, and i=2 removes index 1.
				for (i in 0 until entries.size) {
					val entry = entries[i - delta]
					val bitmap = entry.bitmapRef.get()
					if (bitmap == null) {
						entries.removeAt(i - delta)
						delta++
					}
				}

				if (entries.isEmpty()) {
					iterator.remove()
				}
			}
		}
	}

	class CacheEntry(
		val identityHash: Int,
		val bitmapRef: WeakReference<Bitmap>,
		val extras: Map<String, Any>,
		val sizeOrder: Int
	)
}
