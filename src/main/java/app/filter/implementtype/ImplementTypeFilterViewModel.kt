/*
 * Holds the repositories and the filter scope and type that the implement-type selection handlers
 * read when they add or remove filter rows through filterRepository. filterScope and filterType
 * must be assigned before any handler runs.
 */
package app.filter.implementtype

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import com.wellatec.myoperations.utility.DefaultDispatchers

class ImplementTypeFilterViewModel(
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
	 * Reading either lateinit field before it is set throws UninitializedPropertyAccessException.
	 */
	lateinit var filterScope: String
	lateinit var filterType: String

	val scopeFlow = MutableStateFlow("")

}
