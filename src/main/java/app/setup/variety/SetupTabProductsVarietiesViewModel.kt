/*
 * Exposes the varieties list state for the selected org. The application's selected-org LiveData
 * becomes a deduplicated id flow, and each org-dependent flow is rebuilt from that id with
 * flatMapLatest, so an org switch cancels the previous source. Two viewModelScope coroutines start
 * at construction: one mirrors the id into selectedOrgIdState and the other runs
 * SearchFilterCollector.
 */
package app.setup.variety

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import app.repository.FilterRepository
import app.repository.PermissionsRepository
import app.repository.VarietyViewModel

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.DispatcherSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.managers.IotManager

class SetupTabProductsVarietiesViewModel(
    val application: MyOperationApplication,
    val varietyRepository: VarietyViewModel,
    val filterRepository: FilterRepository,
    @JvmField val dispatcherProvider: DispatcherSource,
    private val permissionsRepository: PermissionsRepository,
    private val networkStateUtil: ConnectivityUtils
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, application.varietyRepository, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider,
        IotManager.permissionsRepository, ConnectivityUtils()
    )

    /**
     * Holds an empty string until the first org id arrives. It is declared above init, so it
     * exists before the collector there writes to it.
     */
    val selectedOrgIdState = MutableStateFlow("")

    /** Search text of the list, stored as the "search" filter. */
    val searchQuery = MutableStateFlow("")

    init {
        // Each selectedOrgId() call builds a separate flow, so this collection runs independently
        // of those behind the properties below.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            selectedOrgId().collect { orgId ->
                selectedOrgIdState.value = orgId
            }
        }
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            SearchFilterCollector(this@SetupTabProductsVarietiesViewModel).collectSearchFilters()
        }
    }

    /**
     * Nothing is read until this is collected. When the id changes from one org to another, the
     * previous org's list stops being collected and the new org's list starts.
     */
    val varietyFilters = selectedOrgId().flatMapLatest { orgId ->
        (varietyRepository.varietyDao.closeOrder(orgId) as androidx.lifecycle.LiveData<List<app.model.VarietyEntity>>).asFlow()
    }

    /**
     * Each collector gets its own observation for the current user account and org, using the
     * single-entry list from the companion.
     */
    val createEditDeletePermission = selectedOrgId().flatMapLatest { orgId ->
        permissionsRepository.observeProductPermissions(application.userAccountName, orgId, createEditDeletePermissions)
    }

    val viewProductListPermission = selectedOrgId().flatMapLatest { orgId ->
        permissionsRepository.observeProductPermissions(application.userAccountName, orgId, viewProductListPermissions)
    }

    fun clearBrandFilters() {
        // Returns at once. The clear runs later on the default dispatcher and is dropped if the
        // ViewModel is cleared first.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters("setupTabProductsVarieties", "brand_name")
        }
    }

    fun clearCropFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters("setupTabProductsVarieties", "crop_name")
        }
    }

    // Id of the selected org, skipping missing orgs and repeated ids.
    fun selectedOrgId(): Flow<String> =
        SelectedOrgIdFlow(application.selectedOrgLiveData.asFlow().filterNotNull()).distinctUntilChanged()

    companion object {
        val createEditDeletePermissions = listOf("PRODUCTS_CREATE_EDIT_DELETE")
        val viewProductListPermissions = listOf("VIEW_PRODUCT_LIST_API")
    }
}
