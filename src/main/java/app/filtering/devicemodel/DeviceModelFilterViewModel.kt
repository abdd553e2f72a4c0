/*
 * Holds the device model filter screen's state and dependencies: the scope and type strings that
 * label saved filters, the search query as a state flow, and the repositories that collaborators
 * reach through public vals. The secondary constructor builds every dependency itself, from the
 * application's database DAOs, Retrofit services and DefaultDispatchers. DeviceModelSelectedAction
 * reads filterScope, filterType and filterRepository from here.
 */
package app.filtering.devicemodel

import api.service.TerminalApi
import api.service.DisplayService
import com.wellatec.myoperations.utility.DefaultDispatchers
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
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), DisplayRepository(application.database.accountDao(), application.platformRetrofit.create(DisplayService::class.java)),
        TerminalRepository(application.database.userDao(), application.platformRetrofit.create(TerminalApi::class.java)), FilterRepository(application.database.operationDao(), DefaultDispatchers()))


    /**
     * filterScope and filterType must both be assigned before DeviceModelSelectedAction runs.
     * Reading either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
    val searchQuery = MutableStateFlow("")
    val application: MyOperationApplication = application
    val dispatcherProvider: DispatcherSource = dispatcherProvider
    val displayRepository: DisplayRepository = displayRepository
    val terminalsRepository: TerminalRepository = terminalsRepository
    val filterRepository: FilterRepository = filterRepository
}
