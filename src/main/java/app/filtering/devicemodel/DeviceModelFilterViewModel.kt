package app.filtering.devicemodel

import androidx.lifecycle.ViewModel
import app.repository.DisplayRepository
import app.repository.FilterRepository
import app.repository.TerminalRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceModelFilterViewModel(
    application: MyOperationApplication,
    dispatcherProvider: DispatcherSource,
    displayRepository: DisplayRepository,
    terminalsRepository: TerminalRepository,
    filterRepository: FilterRepository,
) : ViewModel() {

    /**
     * Both must be assigned before any reader uses them, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
    val searchQuery = MutableStateFlow("")
    /**
     * Constructor arguments are re-exposed as public vals so helper classes can reach them.
     */
    val application: MyOperationApplication = application
    val dispatcherProvider: DispatcherSource = dispatcherProvider
    val displayRepository: DisplayRepository = displayRepository
    val terminalsRepository: TerminalRepository = terminalsRepository
    val filterRepository: FilterRepository = filterRepository
}
