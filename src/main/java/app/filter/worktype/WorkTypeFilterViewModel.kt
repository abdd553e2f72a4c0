package app.filter.worktype

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Work type filter: the applied work types are stored under filterScope and filterType; queryFlow
 * holds the search text.
 */
class WorkTypeFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val filterRepository: FilterRepository
) : ViewModel() {
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), FilterRepository(application.database.operationDao(), DefaultDispatchers()))

    lateinit var filterScope: String

    lateinit var filterType: String

    val queryFlow = MutableStateFlow("")
}
