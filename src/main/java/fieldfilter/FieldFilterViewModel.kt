/*
 * Holds the search text for a field filter and writes each value of searchQuery to the filter
 * repository under a fixed chip id, for the scope in filterScope. filterScope must be assigned
 * before the collector started in init first runs, because reading the unset lateinit throws. The
 * StateFlow emits its initial value as soon as collection starts.
 */
package fieldfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.repository.FieldsRepository as FieldRepository
import app.repository.FilterRepository

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.DefaultDispatchers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FieldFilterViewModel(val application: MyOperationApplication, val fieldsRepository: FieldRepository, val filterRepository: FilterRepository, val dispatcherProvider: DispatcherSource) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(app, FieldRepository(app), FilterRepository(app.database.operationDao(), DefaultDispatchers()), DefaultDispatchers())

    lateinit var filterScope: String

    lateinit var filterType: String
    val searchQuery = MutableStateFlow("")
    val searchChipId = "field_filter_chip_search"
    var lastSearchText: String? = null

    init {
        // The collection ends when viewModelScope is cancelled as the view model is cleared.
        viewModelScope.launch(dispatcherProvider.mainDispatcher()) {
            searchQuery.collect {
                // Each query is sent as a one-element list.
                filterRepository.updateFilters(filterScope, searchChipId, listOf(it))
            }
        }
    }
}
