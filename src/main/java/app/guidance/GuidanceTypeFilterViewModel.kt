/*
 * Holds the guidance-type filter screen's repositories and filter identifiers, and from
 * construction stores every searchQuery value in the filter repository as a search chip. The
 * select and deselect jobs read filterScope, filterType and filterRepository from this model.
 */
package app.guidance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.GuidanceLineRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class GuidanceTypeFilterViewModel(
    val application: MyOperationApplication,
    val filterRepository: FilterRepository,
    val guidanceLineRepository: GuidanceLineRepository,
    val dispatchers: DispatcherSource,
) : ViewModel() {
    /**
     * Set this before the collector launched from init stores its first query, or reading it
     * throws; a StateFlow gives its current value at once when collected.
     */
    lateinit var filterScope: String

    lateinit var filterType: String

    var pendingSearch: String? = null

    /** Filter type under which the search query is stored as a search chip. */
    val searchFilterType = "guidance_type_filter_chip_search"

    val searchQuery = MutableStateFlow("")

    init {
        startSearchFilterUpdates()
    }

    /**
     * Persists every search query to [filterRepository] under [searchFilterType].
     */
    private fun startSearchFilterUpdates() {
        viewModelScope.launch(dispatchers.main()) {
            searchQuery.collect { query ->
                filterRepository.updateFilters(filterScope, searchFilterType, listOf(query))
            }
        }
    }
}
