package app.binding

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

class ImplementModelFilterViewModel(
    private val application: MyOperationApplication,
    private val dispatcherProvider: DispatcherSource,
    private val machinesRepository: MachinesRepository,
    private val implementRepository: ImplementRepository,
    filterRepository: FilterRepository,
) : ViewModel() {

    val filterRepository: FilterRepository = filterRepository

    val selectedModelState = MutableStateFlow("")
    internal lateinit var filterScope: String
    internal lateinit var filterType: String

}
