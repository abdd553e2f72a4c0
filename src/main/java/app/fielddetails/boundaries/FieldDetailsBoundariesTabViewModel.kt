/*
 * Holds the boundaries tab's shared state and repositories, which the coroutine classes reach
 * through it. The secondary constructor builds default repositories and dispatchers from the
 * application alone. While the view model lives, each search query value is written to the filter
 * store.
 */
package app.fielddetails.boundaries

import app.lazylist.LayoutUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.BoundaryRepository
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.managers.IotManager
import com.wellatec.myoperations.utility.DefaultDispatchers

class FieldDetailsBoundariesTabViewModel(
    val application: MyOperationApplication,
    val boundaryRepository: BoundaryRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, IotManager.boundaryRepository, FilterRepository(app.database.operationDao(), DefaultDispatchers()), DefaultDispatchers()
    )
    val selectedOrgId = MutableStateFlow("")
    val searchQuery = MutableStateFlow("")

    init {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            // StateFlow emits its current value first, so an empty search filter is stored at
            // start, and collection ends only when viewModelScope is cancelled.
            searchQuery.collect {
                filterRepository.updateFilters(
                    "setupTabLandFieldDetailsBoundary",
                    "search",
                    LayoutUtils.singletonList2(it)
                )
            }
        }
    }
}
