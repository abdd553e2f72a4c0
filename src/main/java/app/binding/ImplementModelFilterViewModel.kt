/*
 * Holds the repositories and filter keys read by the select and deselect implement-model
 * coroutines, which pass filterScope and filterType to filterRepository to insert or delete one
 * model id. The secondary constructor builds every dependency from the application with default
 * dispatchers. The primary constructor accepts each dependency directly.
 */
package app.binding

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import com.wellatec.myoperations.utility.DefaultDispatchers

class ImplementModelFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val machinesRepository: MachinesRepository,
    val implementRepository: ImplementRepository,
    filterRepository: FilterRepository,
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), MachinesRepository.get(application), ImplementRepository(application), FilterRepository(application.database.operationDao(), DefaultDispatchers()))

    val filterRepository: FilterRepository = filterRepository

    val selectedModelState = MutableStateFlow("")
    /**
     * Both lateinit keys must be assigned before either coroutine runs, because reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var filterScope: String
    internal lateinit var filterType: String

}
