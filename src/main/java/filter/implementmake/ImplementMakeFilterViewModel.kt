/*
 * Holds the application, dispatcher source and repositories that the make-filter actions and
 * combiner reach through it, plus the filter scope and type those actions pass to the filter
 * repository. The secondary constructor builds every dependency from the application, creating one
 * DefaultDispatchers for the view model and a separate one for the filter repository.
 */
package filter.implementmake

import com.wellatec.myoperations.utility.DefaultDispatchers
import androidx.lifecycle.ViewModel
import app.repository.ImplementRepository
import app.repository.FilterRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

class ImplementMakeFilterViewModel constructor(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val machinesRepository: MachinesRepository,
    val implementRepository: ImplementRepository,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), MachinesRepository.get(application), ImplementRepository(application), FilterRepository(application.database.operationDao(), DefaultDispatchers()))


    /**
     * Reading this or filterType before it is assigned throws
     * UninitializedPropertyAccessException, so both must be set before any select or deselect
     * action runs.
     */
    lateinit var filterScope: String
    lateinit var filterType: String

    val selectedMakesState = MutableStateFlow("")

}
