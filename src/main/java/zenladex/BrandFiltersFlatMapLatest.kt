package zenladex

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Loads the brand filters of the given organization id and emits them into the collector.
 */
class BrandFiltersFlatMapLatest(val viewModel: FertilizersBrandFilterViewModel) :
        suspend (FlowCollector<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, orgId: String) {

        val brandFilters = viewModel.chemicalRepository.filterDao
                .getBrandFilters(orgId, viewModel.filterScope, viewModel.searchChipId).asFlow()
        collector.emitAll(brandFilters)
    }

}
