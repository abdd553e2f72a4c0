/*
 * Holds the state of the equipment setup tab: the repositories and utilities it uses, three string
 * state flows, and permission checks that follow the organization the application has selected.
 * The selected organization id comes from the application's LiveData, with null values and
 * repeated ids dropped. Each permission flow uses flatMapLatest on that id, so a change of
 * organization cancels the old observation and starts a new one. It then maps whether a permission
 * record is present to a Boolean. The secondary constructor builds every dependency from the
 * application object.
 */
package setuptab.equipment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.repository.DisplayRepository
import app.repository.FilterRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import app.repository.PermissionsRepository
import app.repository.TerminalRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.VersionDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.managers.IotManager
import api.service.DisplayService
import api.service.TerminalApi

class SetupTabEquipmentViewModel(
    val application: MyOperationApplication,
    val machinesRepository: MachinesRepository,
    val implementRepository: ImplementRepository,
    val displayRepository: DisplayRepository,
    val terminalsRepository: TerminalRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource,
    val networkStateUtil: ConnectivityUtils,
    val permissionsRepository: PermissionsRepository
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, MachinesRepository.get(application), ImplementRepository(application),
        DisplayRepository(application.database.accountDao(), application.platformRetrofit.create(DisplayService::class.java)),
        TerminalRepository(application.database.userDao(), application.platformRetrofit.create(TerminalApi::class.java)),
        FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider, ConnectivityUtils(), IotManager.permissionsRepository
    )
    /**
     * Each of these starts as an empty string, and StateFlow emits only when an assigned value
     * differs from the current one.
     */
    val searchTextFlow: MutableStateFlow<String> = MutableStateFlow("")
    val appliedFilterFlow = MutableStateFlow("")
    val sortOrderFlow = MutableStateFlow("")
    val helper = VersionDisplay()

    fun observeDisableAddButton(): Flow<Boolean> {
        // flatMapLatest drops the previous organization's permission stream whenever a new org id
        // arrives.
        return getSelectedOrgId().flatMapLatest {
            permissionsRepository.observePermission(
                application.userAccountName,
                it,
                "EDIT_EQUIPMENT_LIST"
            ).asFlow()
        }.map {
            // A missing EDIT_EQUIPMENT_LIST record (null) gives true, which disables adding, while
            // any record gives false.
            it == null
        }.distinctUntilChanged()
    }

    /**
     * No value is emitted until an organization is selected, and an org object replaced by one
     * with the same id emits nothing new.
     */
    fun getSelectedOrgId(): Flow<String> =
        application.selectedOrgLiveData.asFlow().filterNotNull().map { it.id }.distinctUntilChanged()

    fun observeUserHasPermsToViewEquipment(): Flow<Boolean> =
        getSelectedOrgId().flatMapLatest {
            permissionsRepository.observePermission(
                application.userAccountName,
                it,
                "VIEW_EQUIPMENT_LIST_API"
            ).asFlow()
        }.map {
            // This is the inverse of the add-button check: a present VIEW_EQUIPMENT_LIST_API
            // record gives true.
            it != null
        }.distinctUntilChanged()
}
