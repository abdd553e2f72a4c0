/*
 * Keeps the product name filter in step with a search box. The UI writes into searchQuery, and a
 * coroutine started during construction collects it and passes each value to FilterRepository
 * under a fixed key. filterScope must be assigned before that collector first runs, because
 * reading an unset lateinit property throws. The initial empty string is collected too.
 */
package app.filtering.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.LorneTroRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.wellatec.myoperations.utility.DefaultDispatchers
import kotlinx.coroutines.Dispatchers

/**
 * View model for the product name filter.
 */
class ProductsFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val lorneTroRepository: LorneTroRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), LorneTroRepository(application, Dispatchers.IO), FilterRepository(application.database.operationDao(), DefaultDispatchers()))
    lateinit var filterScope: String
    lateinit var filterType: String
    private val filterKey: String? = "product_name_filter_chip_search"
    val searchQuery = MutableStateFlow("")

    init {
        startSearchFilterUpdates()
    }

    /**
     * Stores every new search query as the value of the product name filter.
     */
    private fun startSearchFilterUpdates() {
        // Tied to viewModelScope, so collection stops when the view model is cleared. A StateFlow
        // only emits changed values, so typing the same query twice writes it once.
        viewModelScope.launch(dispatcherProvider.main()) {
            searchQuery.collect { query ->
                val key = filterKey
                if (key != null) {
                    // The whole query is stored as a one-element list, and an empty query is
                    // stored as [""].
                    filterRepository.updateFilters(filterScope, key, listOf(query))
                }
            }
        }
    }
}
