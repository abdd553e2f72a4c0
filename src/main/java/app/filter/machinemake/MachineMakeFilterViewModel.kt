/*
 * Holds the machine make filter screen's dependencies, the scope and type its filters are kept
 * under, and the live search text. filterScope and filterType are lateinit, so reading either
 * before the fragment's onCreate assigns it throws UninitializedPropertyAccessException.
 * searchText starts empty, so a combine over it can emit at once.
 */
package app.filter.machinemake

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import com.wellatec.myoperations.utility.DefaultDispatchers

class MachineMakeFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val machinesRepository: MachinesRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), MachinesRepository.get(application), FilterRepository(application.database.operationDao(), DefaultDispatchers()))

    lateinit var filterScope: String

    lateinit var filterType: String

    val searchText: MutableStateFlow<String> = MutableStateFlow("")
}
