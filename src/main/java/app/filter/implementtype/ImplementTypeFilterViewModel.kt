package app.filter.implementtype

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

class ImplementTypeFilterViewModel(
	val application: MyOperationApplication,
	val dispatcherProvider: DispatcherSource,
	val machinesRepository: MachinesRepository,
	val implementRepository: ImplementRepository,
	val filterRepository: FilterRepository
) : ViewModel() {

	/**
	 * Both must be set before OnImplementTypeSelected or OnImplementTypeDeselected runs. Reading
	 * either one while unset throws an exception.
	 */
	lateinit var filterScope: String
	lateinit var filterType: String

	val scopeFlow = MutableStateFlow("")

}
