/*
 * Holds the repositories and dispatcher source for machine-type filtering. It also holds the scope
 * and type that selectMachineType and deselectMachineType pass to FilterRepository. Both lateinit
 * fields must be set before either helper runs, or reading them throws
 * UninitializedPropertyAccessException. filterState starts as an empty string.
 */
package app.filter.machinetype

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import com.wellatec.myoperations.utility.DefaultDispatchers

class MachineTypeFilterViewModel(
        val application: MyOperationApplication,
        val dispatcherProvider: DispatcherSource,
        val machinesRepository: MachinesRepository,
        val filterRepository: FilterRepository) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), MachinesRepository.get(application), FilterRepository(application.database.operationDao(), DefaultDispatchers()))

    lateinit var filterScope: String
    lateinit var filterType: String

    val filterState = MutableStateFlow("")

}
