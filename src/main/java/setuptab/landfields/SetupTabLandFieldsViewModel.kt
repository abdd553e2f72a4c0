/*
 * Holds the search text and the filter actions for the land-fields setup tab. Construction starts
 * one background job, and three methods each clear one kind of applied filter. All of this work
 * runs in viewModelScope on the default dispatcher from the injected DispatcherSource, so it is
 * cancelled when the ViewModel is cleared. The secondary constructor builds every dependency from
 * the application and IotManager.
 */
package setuptab.landfields

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FieldsRepository
import app.repository.FilterRepository
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue
import app.managers.IotManager

class SetupTabLandFieldsViewModel(
    val application: MyOperationApplication,
    val fieldsRepository: FieldsRepository,
    val filterRepository: FilterRepository,
    val permissionsRepository: PermissionsRepository,
    val dispatcherProvider: DispatcherSource,
    val uiMessageService: SnackbarQueue
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, FieldsRepository(application), FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider),
        IotManager.permissionsRepository, IotManager.dispatcherProvider, SnackbarQueue()
    )

    /**
     * Current search query, starting as an empty string; collectors always see the latest value.
     */
    val searchText = MutableStateFlow("")

    init {
        // Runs SearchFilterUpdatesJob once per ViewModel instance, giving it this ViewModel. The
        // job ends when viewModelScope is cancelled.
        viewModelScope.launch(
            dispatcherProvider.defaultDispatcher(),
            block = { SearchFilterUpdatesJob(this@SetupTabLandFieldsViewModel)() }
        )
    }

        /**
         * Clears all client filters
         */
        fun clearClientFilters() {
            viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
                // Every clear call passes the same screen key, setupTabLandFields. The three
                // methods differ only in the column name: client_name, farm_name or field_id.
                filterRepository.clearAppliedFilters("setupTabLandFields","client_name")
            }
        }

        /**
         * Clears all farm filters
         */
        fun clearFarmFilters() {
            viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
                filterRepository.clearAppliedFilters("setupTabLandFields", "farm_name")
            }
        }

        /**
         * Clears all field filters
         */
        fun clearFieldFilters() {
            viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
                filterRepository.clearAppliedFilters("setupTabLandFields","field_id")
            }
        }
    }
