/*
 * Holds the land fields filter state: a search query flow, client and farm filter strings, and
 * boundary filter options exposed read-only. On creation it starts SearchFilterUpdatesContinuation
 * on the default dispatcher in viewModelScope, so that work stops when the view model is cleared.
 * The archived toggle and filter removal are launched on the io dispatcher with the same boundary
 * key.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel as h1_2
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import app.repository.BoundaryRepository
import app.repository.FilterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.managers.IotManager

class FilterViewModel(
    val application: MyOperationApplication,
    val boundaryRepository: BoundaryRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource
) : h1_2() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, IotManager.boundaryRepository, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider
    )
    val searchQuery = MutableStateFlow("")
    /**
     * clientFilter and farmFilter are plain vars, so changing them emits nothing; only the two
     * flows notify collectors.
     */
    var clientFilter: String = ""
    var farmFilter: String = ""
    /**
     * Starts with no options. filterOptionsState is a read-only view of this same flow, so values
     * written here show through it.
     */
    val filterOptions = MutableStateFlow(SelectBoundaryState(emptyList()))
    val filterOptionsState = filterOptions.asStateFlow()

    init {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            SearchFilterUpdatesContinuation(this@FilterViewModel)()
        }
    }

    /**
     * Runs StartBoundaryFlowContinuation in the caller's coroutine, so the caller suspends until
     * it finishes.
     */
    suspend fun fetchBoundaries() = StartBoundaryFlowContinuation(this)()

    /** Turns the archived boundary filter on when it is off, and off when it is on. */
    fun getTabArchivedChip() {
        viewModelScope.launch(dispatcherProvider.io()) {
            ArchiveBoundaryAction(this@FilterViewModel, "setupTabLandFieldDetailsBoundary", "archived")()
        }
    }

    fun getRemoveFilter(filterKey: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Unlike the archived toggle, this also passes the launched coroutine's scope to the
            // continuation.
            ClearArchivedFilterContinuation(this@FilterViewModel, "setupTabLandFieldDetailsBoundary", filterKey)(this)
        }
    }
}
