/*
 * Backs the work list screen: on creation it launches background coroutines that keep each filter
 * group's options current and save applied selections through FilterRepository, then hands the
 * five filter groups to FilterViewModelBase. The selected organization drives the exposed flows,
 * and each new organization id restarts the worklist-count query and the UPLOAD_FILES permission
 * lookup. All coroutines run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package worklist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.dispatch4.FilterViewModelBase
import app.dispatch4.TabType
import app.filter5.FilterDisplayComparator
import app.map.UnitLabels
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.FilterRepository
import app.repository.PermissionsRepository
import app.worklist.filter.ClientFilter
import app.worklist.filter.CropFilter
import app.worklist.filter.FarmFilter
import app.worklist.filter.FieldFilter
import app.worklist.filter.WorkTypeFilter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue
import app.managers.IotManager
import com.wellatec.myoperations.utility.DefaultDispatchers

class WorkListViewModel(
    val application: MyOperationApplication,
    val dispatcherProvider: DispatcherSource,
    val fieldsRepository: FieldsRepository,
    val fieldOperationsRepository: FieldOperationRepository,
    val filterRepository: FilterRepository,
    val mapType: UnitLabels,
    val permissionsRepository: PermissionsRepository,
    val uiMessageService: SnackbarQueue
) : FilterViewModelBase(application) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, DefaultDispatchers(), FieldsRepository(app), IotManager.fieldOperationsRepository, FilterRepository(app.database.operationDao(), DefaultDispatchers()), UnitLabels(), IotManager.permissionsRepository, SnackbarQueue()
    )

    val displayComparator = FilterDisplayComparator()
    /**
     * The client and farm groups and workTypeFilters receive the localized OTHER string as a
     * second argument, while orgFilters and statusFilters take only the application.
     */
    val clientFilters = ClientFilter(application, application.getString(R.string.OTHER))
    val orgFilters = CropFilter(application)
    val farmFilters = FarmFilter(application, application.getString(R.string.OTHER))
    val workTypeFilters = FieldFilter(application, application.getString(R.string.OTHER))
    val statusFilters = WorkTypeFilter(application)
    val selectedOrgIdState: MutableStateFlow<String> = MutableStateFlow("")
    val bannerMessages = MutableLiveData<ConsumableValue<BannerMessage>>()

    init {
        // Each job gets its own launch because a collect on a LiveData-derived flow, as below,
        // suspends until the scope is cancelled, so anything placed after it in the same coroutine
        // would never run.
        viewModelScope.launch(dispatcherProvider.io()) {
            ClientFilterUpdater(this@WorkListViewModel).update()
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            CropFilterUpdates(this@WorkListViewModel).collectCropFilters()
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            FarmFilterUpdates(this@WorkListViewModel).collectFarmFilters()
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            FieldFilterUpdates(this@WorkListViewModel).collectFieldFilters()
        }

        // Persist the applied client filters whenever they change
        viewModelScope.launch(dispatcherProvider.io()) {
            // distinctUntilChanged skips the write when an equal selection list is posted again,
            // and only each filter's filterString is stored, under the "worklist" and
            // "client_name" keys.
            clientFilters.genericListFilter.selectedFiltersLiveData.asFlow().distinctUntilChanged().collect { appliedClientFilters ->
                filterRepository.updateFilters("worklist", "client_name", appliedClientFilters.map { it.filterString })
            }
        }

        // Persist the applied farm filters whenever they change
        viewModelScope.launch(dispatcherProvider.io()) {
            farmFilters.genericListFilter.selectedFiltersLiveData.asFlow().distinctUntilChanged().collect { appliedFarmFilters ->
                filterRepository.updateFilters("worklist", "farm_name", appliedFarmFilters.map { it.filterString })
            }
        }

        viewModelScope.launch(dispatcherProvider.io()) {
            FieldOpSearchUpdater(this@WorkListViewModel).update()
        }
        // The work type, crop and field selections are saved as the feed's filters too
        viewModelScope.launch(dispatcherProvider.io()) {
            SelectedTypeFilterUpdater(this@WorkListViewModel).update()
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            SelectedCropFilterUpdater(this@WorkListViewModel).update()
        }
        viewModelScope.launch(dispatcherProvider.io()) {
            SelectedFieldFilterUpdater(this@WorkListViewModel).update()
        }

        // The options here are a fixed list: the ids are constant strings and only the labels come
        // from resources.
        statusFilters.genericListFilter.run {
            filters = (listOf(
                Filter("tillage", application.getString(R.string.TILLAGE)),
                Filter("seeding", application.getString(R.string.SEEDING)),
                Filter("application", application.getString(R.string.APPLICATION)),
                Filter("harvest", application.getString(R.string.HARVEST))
            ))
        }

        // This runs after the status options are assigned, so the list handed to the base class
        // already holds them, while the other groups' options come from the coroutines launched
        // above.
        updateFilters(listOf(
            statusFilters.genericListFilter,
            orgFilters.genericListFilter,
            clientFilters.genericListFilter,
            farmFilters.genericListFilter,
            workTypeFilters.genericListFilter
        ))

    }

    /**
     * flatMapLatest drops the count query for the previous organization when a new id arrives. For
     * example, counts 0, 3 and 5 map to false, true and true, and distinctUntilChanged emits only
     * false and then true.
     */
    @ExperimentalCoroutinesApi
    val hasFieldOperations: Flow<Boolean> = selectedOrgId().flatMapLatest { orgId ->
        fieldOperationsRepository.fieldOperationDao.observeWorklistCount(orgId) as Flow<Int>
    }.map { it > 0 }.distinctUntilChanged()

    override fun createFilterModel(): TabType = TabType.WORK_LIST

    /**
     * Null selections are dropped, so nothing is emitted until an organization is chosen, and
     * re-posting the same organization does not restart downstream queries.
     */
    fun selectedOrgId(): Flow<String> =
        application.selectedOrgLiveData.asFlow().filterNotNull().map { it.id }.distinctUntilChanged()

    /**
     * The result is true while the lookup for this account and organization returns a non-null
     * value, and repeated equal results are not filtered out.
     */
    @ExperimentalCoroutinesApi
    fun shouldShowAddPastWorkButton(): Flow<Boolean> = selectedOrgId().flatMapLatest { orgId ->
        permissionsRepository.observePermission(application.userAccountName, orgId, "UPLOAD_FILES").asFlow()
    }.map { it != null }


}
