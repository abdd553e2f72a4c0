/*
 * Holds the machine model filter screen's state: the application, dispatchers, machine and filter
 * repositories, the scope and type its filters are stored under, and the search query. The
 * secondary constructor builds these dependencies from the application with default dispatchers.
 */
package app.filter.machinemodel

import androidx.lifecycle.ViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import app.repository.FilterRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.utility.DefaultDispatchers

/**
 * [ViewModel] to control the [MachineModelFilterFragment]
 */
class MachineModelFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val machinesRepository: MachinesRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), MachinesRepository.get(application), FilterRepository(application.database.operationDao(), DefaultDispatchers()))
    /**
     * Set by the fragment in onCreate; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
    val searchQuery = MutableStateFlow("")
}
