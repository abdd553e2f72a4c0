package evsania.filter

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EvsaNiaFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val chemicalRepository: ProductViewModel,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), application.chemicalRepository, FilterRepository(application.database.operationDao(), DefaultDispatchers()))


    /**
     * Assign both right after construction; the collector launched in init reads filterScope on
     * its first value.
     */
    lateinit var filterScope: String
    lateinit var filterType: String

    // Key under which the chip search text is stored in the filter repository.
    val chipSearchKey: String = "chemical_type_filter_chip_search"

    // Current chip search text; every value is written to the filter repository.
    val searchQuery = MutableStateFlow("")

    init {
        // Runs on the main dispatcher and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcherProvider.mainDispatcher()) {
            SearchFilterUpdatesAction(this@EvsaNiaFilterViewModel).execute()
        }
    }
}
