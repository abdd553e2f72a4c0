package fertilizerbrandfilter

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel of the fertilizer brand filter. It keeps the search text and
 * stores every change of it in the filter repository under the search
 * chip key.
 */
class FertilizersBrandFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val chemicalRepository: ProductViewModel,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), application.chemicalRepository, FilterRepository(application.database.operationDao(), DefaultDispatchers()))


    /**
     * The scope the filters are stored in.
     */
    internal lateinit var filterScope: String

    /** The filter type the filters are stored under. */
    internal lateinit var filterType: String

    /**
     * The filter key under which the search text is stored.
     */
    val searchChipId: String? = "fertilizer_brand_filter_chip_search"

    /**
     * The current search text.
     */
    val searchQuery: MutableStateFlow<String> =
        MutableStateFlow(value = "")

    init {
        viewModelScope.launch(
            dispatcherProvider.mainDispatcher() // Store the search text whenever it changes
        ) {
            // StateFlow emits its current value as soon as collection starts, so the initial empty
            // text is stored too. An equal value set again is not emitted, so it is not stored
            // again. filterScope must be assigned before this collector first runs, or reading it
            // throws. Collection lasts until viewModelScope is cancelled.
            searchQuery.collect { searchText ->
                searchChipId?.let { chipId ->
                    filterRepository.updateFilters(
                        filterScope,
                        chipId,
                        listOf(
                            searchText
                        )
                    )
                }
            }
        }
    }
}
