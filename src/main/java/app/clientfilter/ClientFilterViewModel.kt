/*
 * Holds the state of a client filter screen: the repositories and dispatcher source it works
 * through, the scope and type under which filter rows are stored, a pending filter value and the
 * search text as a state flow.
 */
package app.clientfilter

import androidx.lifecycle.ViewModel
import app.repository.ClientRepository
import app.repository.FarmRepository
import app.repository.FieldsRepository
import app.repository.FilterRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import com.wellatec.myoperations.utility.DefaultDispatchers
import app.links.LinkUtils
import app.links.RetrofitPageSaver

internal class ClientFilterViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val fieldsRepository: FieldsRepository,
    val farmRepository: FarmRepository,
    val clientRepository: ClientRepository,
    val filterRepository: FilterRepository
) : ViewModel() {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, DefaultDispatchers(), FieldsRepository(app), FarmRepository(app), ClientRepository(app.platformRetrofit.create(api.service.ClientService::class.java), app.database.fieldDao(), RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, app.platformRetrofit), LinkUtils()), FilterRepository(app.database.operationDao(), DefaultDispatchers())
    )
    /**
     * filterScope and filterType are lateinit, so both must be assigned before selectClient or
     * deselectClient reads them, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var filterScope: String
    lateinit var filterType: String
    var pendingFilter: String? = null
    /**
     * Holds the current search text and starts empty.
     */
    val searchQuery = MutableStateFlow("")
}
