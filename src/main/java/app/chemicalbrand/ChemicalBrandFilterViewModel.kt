/*
 * Holds the chemical brand filter screen's state, its search text and the scope and type it
 * filters. On creation it starts SearchUpdatesCoroutine in viewModelScope, so that work stops when
 * the view model is cleared.
 */
package app.chemicalbrand

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChemicalBrandFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val chemicalRepository: ProductViewModel,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), application.chemicalRepository, FilterRepository(application.database.operationDao(), DefaultDispatchers()))


    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String

    lateinit var filterType: String

    val searchChipId = "chemical_brand_filter_chip_search"

    /**
     * Starts empty, and a StateFlow hands its current value to every new collector.
     */
    val searchQuery =
        MutableStateFlow("")

    init {
        // Runs on the main dispatcher that dispatcherProvider supplies.
        viewModelScope.launch(
            dispatcherProvider.mainDispatcher()
        ) {
            SearchUpdatesCoroutine(this@ChemicalBrandFilterViewModel)()
        }
    }
}
