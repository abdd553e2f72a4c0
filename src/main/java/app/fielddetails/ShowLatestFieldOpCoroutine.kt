package app.fielddetails

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Shows the field's latest stored operation that matches the map's filters. An empty filter set
 * (or none: null) matches everything; a filter with a season only matches operations of that season. Crops,
 * varieties and products match by name; a stage ("seeded", "applied", "tilled", "harvested")
 * matches operations of that work type. Without a match the field is shown with no operation.
 */
class ShowLatestFieldOpCoroutine(
    private val viewModel: SharedMapFieldDetailsViewModel,
    private val fieldId: String?,
    private val stages: Collection<Filter>?,
    private val cropTypes: Collection<Filter>?,
    private val varieties: Collection<Filter>?,
    private val products: Collection<Filter>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = fieldId ?: return
        val orgId = viewModel.getApplication<MyOperationApplication>().currentOrg.id
        val latest = viewModel.fieldOperationsRepository.getFieldOperations(orgId, id).filter { op ->
            matches(stages, op.cropSeason) { listOfNotNull(stageWorkTypes[op.operationType]) } &&
                matches(cropTypes, op.cropSeason) { listOfNotNull(op.cropName) } &&
                matches(varieties, op.cropSeason) { op.varieties.orEmpty().map { it.name } } &&
                matches(products, op.cropSeason) {
                    op.product?.let { product -> product.components.map { it.product.name } + product.name }.orEmpty()
                }
        }.maxByOrNull { (it.endDate ?: it.startDate)?.millis ?: 0L }
        withContext(Dispatchers.Main) {
            viewModel.loadOperation(id, null, latest?.id, true)
        }
    }

    // MapTabFragment.getFilters gives null, not an empty set, for no filter.
    private fun matches(filters: Collection<Filter>?, season: String?, names: () -> List<String?>): Boolean =
        filters.isNullOrEmpty() || filters.any { filter ->
            (filter.cropSeason == null || filter.cropSeason == season) && filter.filterString in names()
        }

    private companion object {
        /** Operation type -> the stage name the status filter uses for it. */
        val stageWorkTypes = mapOf(
            "seeding" to "seeded", "application" to "applied", "tillage" to "tilled", "harvest" to "harvested"
        )
    }
}
