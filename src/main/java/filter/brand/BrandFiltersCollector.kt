/*
 * Fills a flow with the brand list for one organization by turning the DAO's LiveData result into
 * a flow and re-emitting every value it produces.
 */
package filter.brand

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class BrandFiltersCollector(private val viewModel: VarietyBrandFilterViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<String>>,
                                orgId: String) {
        // The query is keyed by org id, the view model's filter scope and its chipSearchTag.
        // emitAll suspends for as long as the LiveData flow stays active, so the transformLatest
        // block ends only when the org id changes.
        val flow = (viewModel.varietyRepository.varietyDao.createOrder(
                orgId, viewModel.filterScope, viewModel.chipSearchTag) as LiveData<List<String>>).asFlow()
        flowCollector.emitAll(flow)
    }
}
