/*
 * Rebuilds the crop filter list whenever the selected organization or its operation names change,
 * labelling each name through UnitLabels and writing the result into orgFilters.
 */
package worklist

import app.map.UnitLabels
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class CropFilterUpdates(
    private val viewModel: WorkListViewModel
) {

    suspend fun collectCropFilters() {
        // flatMapLatest cancels the old org's query as soon as a new id arrives.
        viewModel.selectedOrgId()
            .flatMapLatest { orgId ->
                viewModel.fieldOperationsRepository.fieldOperationDao.observeOperations(orgId) as kotlinx.coroutines.flow.Flow<List<String>>
            }
            .map { cropNames ->
                val filters = cropNames.map { cropName ->
                    Filter(cropName, UnitLabels.getUnitName(viewModel.application, cropName))
                }.toMutableList()
                // Appending the selected filters keeps them listed even when the current org
                // returns none of them.
                filters.addAll(viewModel.orgFilters.genericListFilter.selectedFilters)
                filters
            }
            .distinctUntilChanged()
            .collect { viewModel.orgFilters.genericListFilter.filters = it }
    }
}
