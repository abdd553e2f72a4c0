package fertilizerbrandfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Loads the brand filters of the given organization id and emits them into the collector.
 */
class BrandFiltersFlatMapLatest(val viewModel: FertilizersBrandFilterViewModel) :
        suspend (FlowCollector<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, orgId: String) {

        val brandFilters = (viewModel.chemicalRepository.chemicalDao
                .fetchSummaryByPass(orgId, viewModel.filterScope, viewModel.searchChipId.orEmpty()) as LiveData<List<String>>).asFlow()
        collector.emitAll(brandFilters)
    }

}
