/*
 * Produces the contributed map layers of one field as UI models. The layer summaries come from a
 * shared in-memory cache keyed by organization and field, or from fetching every page from the
 * repository when that key has no entry. A successful fetch is stored in the cache. The summaries
 * then go to the view model's factory, and the result is emitted once.
 */
package fieldworklist

import app.operations2.FieldOperationUiModel
import cache.ContributedLayerCache
import com.wellatec.api.axiom.generated.v3.ContributedMapLayerSummary
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FieldWorkListViewModel.contributedFieldOps(
    organizationId: String,
    targetFieldServerId: String,
    collector: FlowCollector<List<FieldOperationUiModel>>
) {
    // repository call if cache doesn't have it
    val entries = ArrayList<ContributedMapLayerSummary>()
    val cacheKey = organizationId + targetFieldServerId
    val cache = ContributedLayerCache.layers

    if (cache[cacheKey] != null) {
        entries.addAll(cache[cacheKey])
    } else {
        val call = fieldsRepository.fieldService.listMapLayerSummaries(
            organizationId,
            targetFieldServerId
        )
        val response = fieldsRepository.mapLayerStore.fetchAllPages(call, null)

        // A failed call or an empty body gives an empty list; only a successful response is
        // cached.
        val value: List<ContributedMapLayerSummary> =
            if (response.isSuccessful) (response.body() as List<ContributedMapLayerSummary>?) ?: listOf() else listOf()

        // The cache is checked again before storing because the fetch suspends, so an entry stored
        // meanwhile is kept rather than replaced.
        if (response.isSuccessful && cache[cacheKey] == null) {
            cache.put(cacheKey, value)
        }
        entries.addAll(value)
    }

    // This emits exactly one list per call, and an empty list still reaches the factory.
    collector.emit(
        fieldOperationUIModelFactory.buildContributedLayers(
            targetFieldServerId,
            entries,
            application
        )
    )
}
