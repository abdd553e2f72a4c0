/*
 * When throttling is on, reloads the list at most once a minute unless the item count changes, and
 * in between keeps each item at its key's last recorded index.
 */
package app.dispatch4

import android.app.Application
import org.joda.time.DateTime

abstract class ThrottledListViewModel<T>(application: Application) : ListViewModel<T>(application) {

    private val throttleMillis = 60_000L

    private var lastRefresh: DateTime? = null
    private var lastSize: Int = 0
    private val indexByKey = HashMap<String, Int>()

    abstract fun isThrottleEnabled(): Boolean

    abstract fun keyOf(item: T): String

    final override fun applyLoadedItems() {
        val size = sourceItems.value?.size ?: 0
        if (isThrottleEnabled().not()) {
            super.applyLoadedItems()
            lastSize = size
        } else {
            // Refresh only after the throttle interval or when the item count changed; otherwise keep the previous order
            val doLoad = lastRefresh?.plus(throttleMillis)?.isBeforeNow ?: true || lastSize != size
            if (doLoad) {
                lastRefresh = DateTime.now()
                super.applyLoadedItems()
                lastSize = size
                indexByKey.clear()
                // Records each key's position in contentItems for reuse until the next full load.
                contentItems.value?.forEachIndexed { index, item ->
                    indexByKey[keyOf(item)] = index
                }
            } else {
                val items = sourceItems.value
                val ordered = MutableList(items?.size ?: 0) { null as T? }
                items?.forEach { item ->
                    indexByKey[keyOf(item)]?.let { index ->
                        ordered[index] = item
                    }
                }
                // Example: last order [B, A] and new source [A, B] give [B, A]; an item whose key
                // was not recorded is left out.
                contentItems.value = ordered.filterNotNull()
            }
        }
    }
}
