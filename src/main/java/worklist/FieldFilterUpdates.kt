/*
 * Rebuilds the filter list held in workTypeFilters whenever the selected org or the names that
 * fetchCount returns change, using each name as both filter values.
 */
package worklist

import androidx.lifecycle.asFlow
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class FieldFilterUpdates(
    private val viewModel: WorkListViewModel
    ) {

    suspend fun collectFieldFilters() {
        // flatMapLatest stops observing the previous org's LiveData once a new id arrives, so only
        // the current org's names reach the filters.
        viewModel.selectedOrgId()
            .flatMapLatest { orgId ->
                (viewModel.fieldsRepository.fieldDao.fetchCount(orgId) as androidx.lifecycle.LiveData<List<String>>).asFlow()
            }
            .map { fieldNames ->
                val filters = fieldNames.map { name -> Filter(name, name) }.toMutableList()
                filters.addAll(viewModel.workTypeFilters.genericListFilter.selectedFilters)
                filters
            }
            .distinctUntilChanged()
            .collect { viewModel.workTypeFilters.genericListFilter.filters = it }
    }
}
