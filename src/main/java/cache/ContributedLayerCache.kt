package cache

import android.util.LruCache
import com.wellatec.api.axiom.generated.v3.ContributedMapLayerSummary

/**
 * Contributed map layer summaries already fetched, keyed by org id followed by field id.
 */
object ContributedLayerCache {
    val layers = LruCache<String, List<ContributedMapLayerSummary>>(50)
}
