/*
 * Holds the variety and crop filter state. Each searchQuery value is collected on the main
 * dispatcher within viewModelScope and written through FilterRepository as the filter under
 * filterChipId in filterScope. selectCrop and deselectCrop add or remove crop names under
 * filterScope and filterType. Both fields are lateinit, so they must be assigned before any of
 * these reads, or access throws.
 */
package filtering.varietycrop

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.UnitLabels
import app.repository.FilterRepository
import app.repository.VarietyViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VarietyCropFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val varietyRepository: VarietyViewModel,
    val filterRepository: FilterRepository,
    val mapType: UnitLabels
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), application.varietyRepository, FilterRepository(application.database.operationDao(), DefaultDispatchers()), UnitLabels())

    /**
     * Fixed key under which the search text is stored as a filter.
     */
    val filterChipId = "variety_crop_filter_chip_search"
    val searchQuery = MutableStateFlow<String?>("")


    /**
     * Must be assigned before selectCrop or deselectCrop runs.
     */
    lateinit var filterType: String
    lateinit var filterScope: String

    init {
        // Every search query change replaces the search chip filter of the current scope.
        viewModelScope.launch(dispatcherProvider.mainDispatcher()) {
            searchQuery.collect {
                // Null clears the search filter to an empty list, while the initial empty string
                // is stored as a one-element list. StateFlow skips a value equal to the current
                // one, so setting the same query again writes nothing.
                val updated = listOfNotNull(it)
                filterRepository.updateFilters(
                    filterScope,
                    filterChipId,
                    updated
                )
            }
        }
    }
}
