/*
 * Holds the state the clients-and-farms list is built from: the search query, the selected client
 * and farm ids, and the selected org id. It also exposes the repositories and dispatchers the
 * fragment reaches through it. Filters live in the filter repository under the
 * "setupTabLandDorroTro" group, and each clear method removes one key asynchronously. A collector
 * started at construction runs in viewModelScope for the view model's lifetime.
 */
package app.clientsandfarms

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.converter.BorderSupport
import app.dispatch4.FilterViewModelBase
import app.dispatch4.TabType
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import app.managers.IotManager
import app.repository.FarmRepository
import app.repository.FieldsRepository
import app.repository.ClientRepository
import app.repository.FilterRepository
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue

class ClientsAndFarmsViewModel(
    val app: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val clientRepository: ClientRepository,
    val farmRepository: FarmRepository,
    val filterRepository: FilterRepository,
    val permissionsRepository: PermissionsRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue,
    val borderSupport: BorderSupport?,
) : FilterViewModelBase(app) {
    /** The form MyOperationViewModelFactory builds. */
    constructor(app: MyOperationApplication) : this(
        app, FieldsRepository(app), ClientRepository(app.platformRetrofit.create(api.service.ClientService::class.java), app.database.fieldDao(), RetrofitPageSaver(com.wellatec.api.axiom.generated.v3.Client::class.java, app.platformRetrofit), LinkUtils()),
        FarmRepository(app), FilterRepository(app.database.operationDao(), IotManager.dispatcherProvider), IotManager.permissionsRepository,
        IotManager.dispatcherProvider, SnackbarQueue(), BorderSupport()
    )

    /**
     * Written by the fragment's search view. The initial empty string matches every name in the
     * builder's contains checks.
     */
    val searchQuery = MutableStateFlow<String>("")

    /**
     * Ids toggled by client row clicks and passed to the builder as excludedClientIds. The
     * fragment always assigns a new list, and StateFlow skips any assignment equal to the current
     * value.
     */
    val selectedClients = MutableStateFlow<List<String>>(emptyList())

    /**
     * Ids toggled by farm row clicks and passed to the builder as excludedFarmIds.
     */
    val selectedFarms = MutableStateFlow<List<String>>(emptyList())

    init {
        // SearchFilterUpdateCollector starts with the view model and runs on the default
        // dispatcher until viewModelScope is cleared.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            SearchFilterUpdateCollector(this@ClientsAndFarmsViewModel)()
        }
    }

    override fun createFilterModel(): TabType = TabType.SETUP_TAB_LAND_CLIENTS_AND_FARMS

    fun clearClientFilters() {
        // Returns before the client_name filters are removed. The observed filter flows then carry
        // the change to the chip and the list.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters(
                "setupTabLandDorroTro",
                "client_name",
            )
        }
    }

    fun clearFarmFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters(
                "setupTabLandDorroTro",
                "farm_name",
            )
        }
    }

    fun clearFieldFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters(
                "setupTabLandDorroTro",
                "field_id",
            )
        }
    }

    /**
     * A getter, so each access builds a new flow over selectedOrgLiveData. Null orgs are skipped
     * and repeated ids dropped, so picking the same org again does not restart the fragment's
     * per-org queries.
     */
    val selectedOrgIdFlow: Flow<String> get() = app.selectedOrgLiveData.asFlow<OrgEntity?>().filterNotNull().map {
        it.id
    }.distinctUntilChanged()
}
