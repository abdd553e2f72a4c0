/*
 * Holds the filter repository plus the scope and type strings that pick which applied filters the
 * device-type screen reads and writes.
 */
package app.filter.devicetype

import androidx.lifecycle.ViewModel
import app.repository.FilterRepository
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.wellatec.myoperations.MyOperationApplication

class DeviceTypeFilterViewModel(
    private val dispatcherProvider: DispatcherSource,
    val filterRepository: FilterRepository
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(DefaultDispatchers(), FilterRepository(application.database.operationDao(), DefaultDispatchers()))
    /**
     * Both fields must be set before use; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
}
