/*
 * Drives the chemical product list by deriving per-org flows, clearing brand and type filters and
 * starting syncs. Every org-dependent flow starts from selectedOrgIdFlow, which skips null
 * selections and repeated ids. Each such flow uses flatMapLatest, so switching org cancels the
 * previous query or permission observation. A job launched at construction handles search-filter
 * updates, and all work runs on dispatchers from the injected DispatcherSource.
 */
package setup_tab.products.chemical

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.PermissionsRepository
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.managers.IotManager

class ChemicalsViewModel(
    val application: MyOperationApplication,
    val chemicalRepository: ProductViewModel,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource,
    val permissionsRepository: PermissionsRepository,
    val networkStateUtil: ConnectivityUtils,
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, application.chemicalRepository, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider,
        IotManager.permissionsRepository, ConnectivityUtils()
    )

    /** Read by Java click handlers under these names. */
    @JvmField val dispatchers: DispatcherSource = dispatcherProvider
    @JvmField val context: android.content.Context = application

    /**
     * Starts as an empty query. As a StateFlow, it notifies collectors only when the text actually
     * changes.
     */
    val searchQueryState = MutableStateFlow("")

    init {
        // Because the job is launched in viewModelScope, it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            SearchFilterUpdatesJob(this@ChemicalsViewModel).run()
        }
    }

    /**
     * Re-queries the DAO on each new org id, and the previous org's LiveData stream stops
     * emitting. The cast requires fetchSummaryFirst to return LiveData of ChemicalEntity lists.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val chemicalsFlow = selectedOrgIdFlow()
        .flatMapLatest { orgId ->
            (chemicalRepository.chemicalDao.fetchSummaryFirst(orgId) as androidx.lifecycle.LiveData<List<app.model.ChemicalEntity>>).asFlow()
        }

    /**
     * Observes the create, edit and delete permission for the current user and org, re-subscribing
     * whenever the org changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val createEditDeleteAllowedFlow = selectedOrgIdFlow().flatMapLatest { orgId ->
        permissionsRepository.observeProductPermissions(
            application.userAccountName,
            orgId,
            createEditDeletePermissions
        )
    }

    /**
     * Uses the same pattern as the create, edit and delete flow, but with the list-view permission
     * key.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val viewListAllowedFlow = selectedOrgIdFlow().flatMapLatest { orgId ->
        permissionsRepository.observeProductPermissions(
            application.userAccountName,
            orgId,
            viewProductListPermissions
        )
    }

    /**
     * Clears only the brand_name key under the chemicals screen's filter scope. The change lands
     * asynchronously, so callers see it through filter flows rather than on return.
     */
    fun clearBrandFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters(
                "setupTabProductsChemicals",
                "brand_name"
            )
        }
    }

    /**
     * Clears only the type key under the same filter scope as the brand filter.
     */
    fun clearTypeFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters(
                "setupTabProductsChemicals",
                "type"
            )
        }
    }

    /**
     * Each call builds a new flow. An id repeated in a row is emitted once, so org ids A, A, B
     * give A, B.
     */
    fun selectedOrgIdFlow(): Flow<String> =
        application.selectedOrgLiveData.asFlow().filterNotNull().map { it.id }.distinctUntilChanged()

    /**
     * Syncs the current org's chemicals; the repository posts completion when done.
     */
    fun onSwipeRefresh() {
        // Without a selected org, the refresh does nothing.
        val orgId = application.selectedOrgLiveData.value?.id ?: return
        // The sync runs on the IO dispatcher and is cancelled if the view model is cleared first.
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            ProductViewModel.syncChemicals(chemicalRepository, orgId)
        }
    }

    companion object {
        /**
         * These permission keys are passed to observeProductPermissions by the flows above.
         */
        val createEditDeletePermissions =
            listOf("PRODUCTS_CREATE_EDIT_DELETE")

        val viewProductListPermissions =
            listOf("VIEW_PRODUCT_LIST_API")
    }
}
