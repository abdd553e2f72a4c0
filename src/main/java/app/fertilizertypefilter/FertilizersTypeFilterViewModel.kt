/*
 * Builds the fertilizer type filter options for one org and saves the typed search text as a
 * filter. The init block collects the query flow and writes each value through FilterRepository
 * under the search chip key of filterScope. typeFilters combines the product summaries from the
 * chemical DAO, the filters already applied for filterScope and filterType, and the same query.
 * filterScope and filterType are lateinit, so both must be set before typeFilters is called and
 * before the init collector first runs.
 */
package app.fertilizertypefilter

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.repository.FilterRepository
import app.repository.ProductViewModel
import app.resources.ResourceLookup
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * ViewModel class for Fertilizer Type screen.
 */
class FertilizersTypeFilterViewModel(
    val application: MyOperationApplication, val dispatcherProvider: DispatcherSource,
    private val chemicalRepository: ProductViewModel,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), application.chemicalRepository, FilterRepository(application.database.operationDao(), DefaultDispatchers()))

    lateinit var filterType: String
    /**
     * Key under which the search text is stored, also passed to fetchSummaryByProduct; it is a
     * non-null constant, so orEmpty() never falls back.
     */
    private val searchChipKey: String? = "fertilizer_type_filter_chip_search"
    lateinit var filterScope: String

    private val _searchQuery = MutableStateFlow("")

    /**
     * Returns the mutable flow itself, so callers set the query by assigning its value; StateFlow
     * drops a value equal to the current one.
     */
    fun getFieldFilterList() = _searchQuery

    init {
        // Stores every search query as the search chip filter of the current scope
        viewModelScope.launch(dispatcherProvider.main()) {

            // A StateFlow emits its current value on collection, so the empty starting query is
            // stored as well.
            _searchQuery.collect { chipValue ->
                searchChipKey?.let { filterRepository.updateFilters(filterScope, it, listOf(chipValue)) }
            }

        }
    }

    fun typeFilters(serverOrgId: String): Flow<List<FilterItem>> {
        val orgIdFlow: Flow<String> =
            flowOf(serverOrgId)

        val fertilizerTypeFlow: Flow<List<AppliedFilterEntity>> =
                filterRepository.observeFilters(filterScope, filterType)

        val filterListFlow =
                orgIdFlow.flatMapLatest { orgId ->
                    (chemicalRepository.chemicalDao.fetchSummaryByProduct(orgId, filterScope, searchChipKey.orEmpty()) as LiveData<List<String>>).asFlow()
                }

        // combine emits only after all three flows have emitted; the query starts empty, which
        // every name contains, so the first result lists all entries. Example: entries UREA and
        // NPK with query "np" keep only NPK, case-insensitively, marked selected when an applied
        // filter has filterKey NPK, then sorted by the looked-up display text rather than the key.
        val actualDataFlow =
                combine(filterListFlow.flowOn(dispatcherProvider.io()),
                        fertilizerTypeFlow.flowOn(dispatcherProvider.io()),
                        _searchQuery) { filterList, selectedFilters, searchText ->
                    val filtered = filterList.filter { it.contains(searchText, true) }
                            .map { FilterItem(ResourceLookup.getStringResourceByAPIKey(application, it), it, selectedFilters.any { filter -> filter.filterKey == it }) }.sortedBy { it.displayString }
                    filtered
                }

        return actualDataFlow
    }


}
