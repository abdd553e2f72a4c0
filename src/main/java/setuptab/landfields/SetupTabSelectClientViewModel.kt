/*
 * Keeps a StateFlow of clients for the selected organization, narrowed by query text. On creation
 * it launches one IO coroutine in viewModelScope. That coroutine maps the application's non-null
 * selected-organization LiveData to distinct org ids and combines them with queryFlow. It restarts
 * a DAO observation whenever either input changes. Each emitted list replaces clientsState, which
 * readers see through clientsStateFlow. When searchQuery is non-blank, the list holds at most the
 * one client owning the farm found by that value.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.model.ClientEntity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.repository.ClientRepository
import app.repository.FarmRepository
import snackbar.SnackbarQueue
import app.managers.IotManager
import api.service.ClientService
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import com.wellatec.api.axiom.generated.v3.Client

@OptIn(ExperimentalCoroutinesApi::class)
class SetupTabSelectClientViewModel(
    private val application: MyOperationApplication,
    private val clientRepository: ClientRepository,
    private val farmRepository: FarmRepository,
    dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, ClientRepository(application.platformRetrofit.create(ClientService::class.java), application.database.fieldDao(),
            RetrofitPageSaver(Client::class.java, application.platformRetrofit), LinkUtils()),
        FarmRepository(application), IotManager.dispatcherProvider, SnackbarQueue()
    )

    /**
     * Current search text, starting empty; each new value restarts the client observation.
     */
    val queryFlow = MutableStateFlow("")
    val clientsState = MutableStateFlow(SelectClientState(emptyList()))
    val clientsStateFlow = this.clientsState.asStateFlow()
    var selectedClientId = ""
    /**
     * Read only when an org id or queryFlow emission arrives; setting it alone does not refresh
     * the list.
     */
    var searchQuery = ""

    init {
        this.queryFlow.asStateFlow()
        viewModelScope.launch(dispatcherProvider.io()) {
            val selectedOrgLiveData = this@SetupTabSelectClientViewModel.application.selectedOrgLiveData
            val value = selectedOrgLiveData.asFlow().filterNotNull()
            // Drops repeated ids so that re-posting the same organization does not restart the
            // query.
            val distinctUntilChanged = SelectedOrgIdFlow(value).distinctUntilChanged().distinctUntilChanged()
            // combine orgIdFlow and query text
            val combinedQueries = combine(distinctUntilChanged, queryFlow) { orgId: String, query: String ->
                Pair(orgId, query)
            }
            // transformLatest cancels the previous DAO observation when a new (orgId, query) pair
            // arrives, so only the latest pair feeds clientsState.
            combinedQueries.transformLatest { pair ->
                val orgId: String = pair.first
                val query: String = pair.second
                // a non-blank value restricts the list to the client owning that farm
                val instance = if (searchQuery.isNotBlank()) {
                    // Example: orgId "o1" with searchQuery "f7" loads farm f7 and observes only
                    // its client, giving a list of zero or one entries.
                    val farm = farmRepository.getFarm(orgId, searchQuery)
                    (clientRepository.clientDao.observeFieldById(orgId, farm.clientId) as Flow<ClientEntity?>).map { listOfNotNull(it) }
                } else {
                    clientRepository.clientDao.observeFields(orgId, query) as Flow<List<ClientEntity>>
                }
                emitAll(instance)
            }.collect { list -> this@SetupTabSelectClientViewModel.clientsState.value = SelectClientState(list) }
        }
    }
}
