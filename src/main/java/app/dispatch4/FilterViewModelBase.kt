/*
 * Base view model holding filters and exposing their selections as LiveData. updateFilters swaps
 * the list and re-points selectedFilterNames at the new filters' name sources. filterSetsLiveData
 * snapshots the list when called, so callers must call it again after a swap.
 */
package app.dispatch4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.filter5.GenericListFilter
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.distinctUntilChanged

abstract class FilterViewModelBase(application: Application) : AndroidViewModel(application) {

    abstract fun createFilterModel(): TabType

    @JvmField var selectedFilter: GenericListFilter? = null

    @JvmField val filterNames = MediatorLiveData<Set<String>?>()

    @JvmField
    var filters: List<GenericListFilter> = emptyList()

    fun getFilters(): List<GenericListFilter> = filters

    fun setFilters(value: List<GenericListFilter>) {
        filters = value
    }
    @JvmField val selectedFilterNames = MediatorLiveData<Set<String>?>()

    fun resetFilters() {
        selectedFilterNames.value = hashSetOf()
        filters.forEach { it.clearSelection() }
    }

    open fun activeFilterCount(): Int {
        // Sums selection sizes and skips null ones, so selections of 2, null and 1 give 3.
        return filters.mapNotNull { it.selectedFilters }.flatten().size
    }

    fun filterSetsLiveData(): LiveData<Map<String, Set<Filter>>> {
        // A null key becomes an empty string; if two keys match, the map keeps only the later
        // filter.
        val keys = filters.map { it.filterKey ?: "" }
        val flows = filters.map { it.selectedFiltersLiveData.asFlow() }
        val flow = CombinedFilterFlow(flows.toTypedArray(), keys).distinctUntilChanged().asLiveData()
        return flow
    }

    fun updateFilters(filters: List<GenericListFilter>) {
        // Detaching the old sources first stops removed filters from pushing names, and lets a
        // reused filter be added again with a new Observer.
        this.filters.forEach { filter ->
            selectedFilterNames.removeSource(filter.enabledFilterStringsLiveData)
        }
        this.filters = filters
        filters.forEach { filter ->
            selectedFilterNames.addSource(filter.enabledFilterStringsLiveData, Observer { selectedFilterNames.value = it })
        }
    }
}
