/*
 * Rebuilds the farm filter list whenever the selected org or the names that fetchStatus returns
 * change, using each name as both filter values and writing the result into farmFilters.
 */
package worklist

import androidx.lifecycle.asFlow
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class FarmFilterUpdates(
    private val viewModel: WorkListViewModel
) {

    suspend fun collectFarmFilters() {
        viewModel.selectedOrgId()
            .flatMapLatest { orgId ->
                (viewModel.fieldsRepository.fieldDao.fetchStatus(orgId) as androidx.lifecycle.LiveData<List<String>>).asFlow()
            }
            .map { fieldNames ->
                val filters = fieldNames.map { name -> Filter(name, name) }.toMutableList()
                // Already selected filters stay in the list even if the new org's names no longer
                // contain them.
                filters.addAll(viewModel.farmFilters.genericListFilter.selectedFilters)
                filters
            }
            .distinctUntilChanged()
            .collect { viewModel.farmFilters.genericListFilter.filters = it }

    }
}
