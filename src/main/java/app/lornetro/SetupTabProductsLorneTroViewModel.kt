package app.lornetro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.model.LorneTroWithChemicals
import app.repository.FilterRepository
import app.repository.PermissionsRepository
import app.repository.LorneTroRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource as DispatcherProvider
import com.wellatec.myoperations.utility.ConnectivityUtils as NetworkStateUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Business logic for setup products tank mix fragment
 *
 * @param application            An instance of Application that holds any global application state
 *                               required by the ViewModel
 * @param lorneTroRepository      A repository that provides access to persisted data related to chemical
 *                               operations
 * @param filterRepository       A repository that provides access to persisted data related to filters
 * @param dispatcherProvider     Dispatcher provider for setting/canceling coroutine scopes
 * @param permissionsRepository  A repository that contains information about the permissions available
 *                               to logged in users based on the product they are working with
 * @param networkStateUtil       Utility class that provides network state data to the app
 */
class SetupTabProductsLorneTroViewModel(
    val application: MyOperationApplication,
    val lorneTroRepository: LorneTroRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherProvider,
    val permissionsRepository: PermissionsRepository,
    val networkStateUtil: NetworkStateUtil
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, LorneTroRepository(application, kotlinx.coroutines.Dispatchers.IO), FilterRepository(application.database.operationDao(), com.wellatec.myoperations.utility.DefaultDispatchers()),
        app.managers.IotManager.dispatcherProvider, app.managers.IotManager.permissionsRepository, NetworkStateUtil())

    /** Read by Java click handlers under this name. */
    @JvmField val context: android.content.Context = application


    val selectedOrgIdFlow = MutableStateFlow("")

    /** Search text of the tank mix list; kept as the list's "search" filter. */
    val searchQuery = MutableStateFlow("")

    /**
     * The org-bound flows declared below read selectedOrgId, a getter with no backing field, so
     * their initializers can use it even though it is declared later. Each read builds a fresh
     * flow from the application's selected org that skips null orgs and repeated ids.
     * flatMapLatest drops the previous org's query when the id changes.
     */
    init {

        viewModelScope.launch(dispatcherProvider.default()) {
            SearchFilterUpdatesCoroutine(this@SetupTabProductsLorneTroViewModel)()
        }
    }

    /**
     * This is used for the products tab tank mixes list. It holds all the tank mixes for the
     * selected organization
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    val orgTankMixes: Flow<List<LorneTroWithChemicals>> = this.selectedOrgId
        .flatMapLatest { orgId ->
            TankMixesByOrgFlatMap(this@SetupTabProductsLorneTroViewModel)(orgId)
        }


    /**
     * Check if the user has permission to create, edit and delete the mix data,
     * i.e. if the current org id permission contains the PRODUCTS_CREATE_EDIT_DELETE privilege
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val createEditDeleteTankMixes: Flow<Boolean> = this.selectedOrgId
        .flatMapLatest { orgId ->
            permissionsRepository.observeProductPermissions(application.userAccountName, orgId, createEditDeletePermissions)
        }

    /**
     * Check if the user has permission to view the mix data list,
     * i.e. if the current org id permission contains the VIEW_PRODUCT_LIST_API privilege
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val viewListTankMixes: Flow<Boolean> = this.selectedOrgId
        .flatMapLatest { orgId ->
            permissionsRepository.observeProductPermissions(application.userAccountName, orgId, viewProductListPermissions)
        }

    /**
     * Clear the selected product filters in the current view
     */
    fun clearProductsFilters() {
        // Runs in viewModelScope on the default dispatcher. The caller does not wait, and the
        // clear is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(dispatcherProvider.default()) {
            // Only filters stored under this view name with type "products" are cleared; the
            // target crop filters of the same view stay.
            filterRepository.clearAppliedFilters(
                organization = "setupProductTankMixes",
                type = "products"
            )
        }
    }

    /**
     * Clear the selected target crop filters in the current view, leaving the product filters in
     * place
     */
    fun clearTargetCropsFilters() {
        viewModelScope.launch(dispatcherProvider.default()) {
            filterRepository.clearAppliedFilters(
                organization = "setupProductTankMixes",
                type = "target_crops"
            )
        }
    }


    /**
     * Id of the currently selected organization
     */
    val selectedOrgId: Flow<String>
        get() = application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()

    /**
     * Each list is passed whole to hasPrivileges for the selected org.
     */
    companion object {
        /**
         * List of privileges required for user to allow create, edit, and delete options in tank mix
         */
        val createEditDeletePermissions = listOf("PRODUCTS_CREATE_EDIT_DELETE")

        /**
         * List of privileges required for user to allow viewing of the tank mix list
         */
        val viewProductListPermissions = listOf("VIEW_PRODUCT_LIST_API")
    }
}
