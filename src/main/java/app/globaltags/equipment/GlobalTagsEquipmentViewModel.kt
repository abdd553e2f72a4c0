/*
 * Holds the equipment tag screen's selected tag ids, selected org ids and search text as state
 * flows, plus a save event. On creation it loads the tag ids saved under organization "appWide"
 * and type "tagIdFilter" into selectedTagIds. SaveSelectedEquipmentTagsLambda writes the same set
 * back under those keys, and FilteredTagsLambda uses its application for string resources.
 */
package app.globaltags.equipment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch4.FilterViewModelBase
import app.dispatch4.TabType
import api.service.MachineTagService
import app.managers.IotManager
import app.managers.NotificationsRepository
import app.repository.FilterRepository
import app.repository.MachineTagRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.DispatcherSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class GlobalTagsEquipmentViewModel @Inject internal constructor(
    val application: MyOperationApplication,
    internal val tagsRepository: MachineTagRepository,
    val filterRepository: FilterRepository,
    val dispatcherProvider: DispatcherSource,
    val notificationsRepository: NotificationsRepository
) : FilterViewModelBase(application) {

    @JvmField
    val selectedTagIds = MutableStateFlow<Set<String>>(emptySet())
    @JvmField
    val selectedOrgIds = MutableStateFlow<List<String>>(emptyList())
    val searchQuery = MutableStateFlow<String>("")

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application,
        MachineTagRepository(application.myOpsApiRetrofit.create(MachineTagService::class.java), application.database.machineDao(),
            application.database.changeLogDao(), IotManager.dispatcherProvider, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider)),
        FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider), IotManager.dispatcherProvider,
        NotificationsRepository(application)
    )

    /** Set by the save button (app/dispatch4/ClickHandler kind 3). */
    @JvmField val saveClickEvent = MutableLiveData<Unit>()

    init {
        // Runs on the io dispatcher and replaces the whole set when it finishes. Until then
        // selectedTagIds is empty, and a selection made before the load ends is overwritten. toSet
        // drops repeated filter keys.
        viewModelScope.launch(dispatcherProvider.io()) {
            filterRepository.getFilters("appWide", "tagIdFilter").also {
                selectedTagIds.value = it.map { it.filterKey }.toSet()
            }
        }
    }

    override fun createFilterModel(): TabType {
        return TabType.GLOBAL_TAGS_EQUIPMENT
    }
}
