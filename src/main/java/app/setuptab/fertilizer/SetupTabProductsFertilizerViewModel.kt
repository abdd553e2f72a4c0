/*
 * Backs the fertilizer products tab with chemical and permission flows keyed by the selected
 * organisation. Switching organisation makes flatMapLatest cancel the old inner flow and start one
 * for the new id. A SearchFilterUpdateJob starts at construction. Filter and sync actions launch
 * fire-and-forget coroutines on viewModelScope, and clears go to FilterRepository under the
 * "setupTabProductsFertilizers" key.
 */
package app.setuptab.fertilizer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.FilterRepository
import app.repository.PermissionsRepository
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.DispatcherSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.managers.IotManager

@HiltViewModel
@ExperimentalCoroutinesApi
class SetupTabProductsFertilizerViewModel @Inject constructor(
    val application: MyOperationApplication,
    val chemicalRepository: ProductViewModel,
    val filterRepository: FilterRepository,
    @JvmField val dispatcherProvider: DispatcherSource,
    private val permissionsRepository: PermissionsRepository,
    val networkStateUtil: ConnectivityUtils,

    ) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, application.chemicalRepository, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider,
        IotManager.permissionsRepository, ConnectivityUtils()
    )

    /**
     * Current search text, starting empty; as a StateFlow it keeps only the latest value and does
     * not re-emit an equal one.
     */
    val queryState = MutableStateFlow("")

    init {
        // Runs once per ViewModel and is cancelled with viewModelScope when the ViewModel is
        // cleared; queryState, declared above, is already set when this block runs.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            SearchFilterUpdateJob(this@SetupTabProductsFertilizerViewModel).run()
        }
    }

    // Emits the id of the selected organisation, skipping unset values and repeats.
    fun selectedOrgId(): Flow<String> {
        // Each call builds a new flow, and the three flows below each call it, so each holds its
        // own observer on the LiveData.
        return application.selectedOrgLiveData.asFlow().filterNotNull().map {
            it.id
        }.distinctUntilChanged()
    }

    /**
     * Emits nothing until an organisation is selected; on a change from org A to B, the DAO
     * observation for A is cancelled before B's starts.
     */
    val chemicalsFlow = selectedOrgId().flatMapLatest { orgId ->
        (chemicalRepository.chemicalDao.fetchSummaryByField(orgId) as androidx.lifecycle.LiveData<List<app.model.ChemicalEntity>>).asFlow()
    }

    /**
     * Same permission query as viewProductsFlow, differing only in the permission list passed.
     */
    val productsFlow = selectedOrgId().flatMapLatest { orgId ->
        permissionsRepository.observeProductPermissions(application.userAccountName, orgId, productsEditPermissions)
    }
    val viewProductsFlow = selectedOrgId().flatMapLatest { orgId ->
        permissionsRepository.observeProductPermissions(application.userAccountName, orgId, viewProductsPermissions)
    }


    /**
     * Returns before the clear finishes, because the repository call runs in its own coroutine.
     */
    fun clearCropFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters("setupTabProductsFertilizers", "type_name")
        }
    }

    fun clearBrandFilters() {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            filterRepository.clearAppliedFilters("setupTabProductsFertilizers", "brand_name")
        }
    }

    /**
     * Builds a new flow on each call; unlike chemicalsFlow it stays bound to the given orgId and
     * does not follow later organisation changes.
     */
    fun fetchFertilizers(orgId: String) = FertilizersListFlatMapLatest(this).fertilizersFor(orgId)

    /**
     * The archived chip toggles the archived filter; the crop and brand filters are cleared with it.
     */
    fun filterArchivedChip(checked: Boolean) {
        // This launch and the two clears below are separate coroutines on the default dispatcher,
        // so the toggle and the clears may finish in any order.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            ToggleArchivedFilterJob(this@SetupTabProductsFertilizerViewModel).run()
        }
        clearCropFilters()
        clearBrandFilters()
    }

    /**
     * Clears the filter of the chip at [index]: 0 type, 1 brand, else archived.
     */
    fun closeChip(index: Int) {
        // For example, index 2 or -1 both fall to the else branch and clear the archived filter.
        when (index) {
            0 -> clearCropFilters()
            1 -> clearBrandFilters()
            else -> viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
                // Called through its invoke operator rather than a named method.
                ClearArchivedFilters(this@SetupTabProductsFertilizerViewModel)()
            }
        }
    }

    fun onSwipeToRefresh() {
        // Reads the current selection once instead of observing it; with no organisation selected,
        // nothing is synced.
        val orgId = application.selectedOrgLiveData.value?.id ?: return
        // The sync is not awaited, so the method returns at once while it runs on the IO
        // dispatcher.
        viewModelScope.launch(dispatcherProvider.ioDispatcher()) {
            ProductViewModel.syncFertilizers(chemicalRepository, orgId)
        }
    }

    companion object {
        /**
         * The edit list feeds productsFlow, and the view list feeds viewProductsFlow.
         */
        val productsEditPermissions = listOf("PRODUCTS_CREATE_EDIT_DELETE")
        val viewProductsPermissions = listOf("VIEW_PRODUCT_LIST_API")
    }

}
