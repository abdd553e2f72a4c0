/*
 * Holds the collaborators and filter state for the farm filter screen. The screen must assign
 * filterScope and filterType before reading them, and searchText starts empty.
 */
package filtering.farm

import androidx.lifecycle.ViewModel
import app.repository.FarmRepository
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Farms of the current org for the farm filter; the applied farm ids are stored under filterScope
 * and filterType.
 */
class FarmFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val farmRepository: FarmRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /**
     * The FilterRepository gets its own DefaultDispatchers instance, separate from the view
     * model's dispatcherProvider.
     */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), FarmRepository(application),
        FilterRepository(application.database.operationDao(), DefaultDispatchers()))

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the same
     * applies to filterType.
     */
    lateinit var filterScope: String

    lateinit var filterType: String

    val searchText: MutableStateFlow<String> = MutableStateFlow("")
}
