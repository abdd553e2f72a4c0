/*
 * Backs the map settings sheet and its child screens with one view model that they share.
 * Read-side functions combine boolean and set settings from the settings repository with the
 * selected org and its machine or flag data, then pass the latest values to collector classes that
 * build labels and row models. Write-side functions forward to small action classes that receive
 * this view model and use its repositories. Offline map settings live in a LiveData seeded from
 * shared preferences, and each update writes to both.
 */
package mapsettings

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import map.settings.BaseMapType
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.OperationColors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.managers.IotManager
import app.repository.settingsDataStore
import app.units3.MeasurementConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.category.CategoryCountUiModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.category.TagRecord
import com.wellatec.myoperations.data.local.entity.OrgEntity
import app.category.LayerItem
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import machine.status.WorkType
import app.repository.FlagViewModel
import app.repository.MachinesRepository
import app.repository.MapLayerImageRepository
import app.repository.PermissionsRepository
import app.repository.SettingsRepository
import app.equipment.uimodel.OfflineMapsSettings

/**
 * The secondary constructor fills every dependency from the application; this one takes them
 * directly, and dataSource may be null.
 */
class MapSettingsSharedViewModel(
    val myOperationApplication: MyOperationApplication,
    val mapLayersImageRepository: MapLayerImageRepository,
    val machinesRepository: MachinesRepository,
    val dataSource: FlagViewModel?,
    val permissionsRepository: PermissionsRepository,
    val settingsRepository: SettingsRepository,
    val dispatcherIO: CoroutineDispatcher
) :
    AndroidViewModel(myOperationApplication) {

    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application,
        MapLayerImageRepository(application, unitConverter = MeasurementConverter),
        MachinesRepository.get(application),
        FlagViewModel.instance,
        IotManager.permissionsRepository,
        SettingsRepository(application.settingsDataStore),
        Dispatchers.IO
    )

    val operationColors = OperationColors
    /**
     * Starts at the base map position saved earlier.
     */
    public val selectedPositionLiveData = MutableLiveData<Int>(BaseMapType.getSavedPosition())
    /**
     * Seeded once from shared preferences under the same two keys that updateOfflineSettings
     * writes: offline storage defaults to off and cellular to on.
     */
    val settingsLiveData = MutableLiveData(
        OfflineMapsSettings(
            mapLayersImageRepository.sharedPreferences.getBoolean("OfflineStorageEnabled", false),
            mapLayersImageRepository.sharedPreferences.getBoolean("SolbeLorCellularEnabled", true)
        )
    )
    val sidecarUpdateEvent = MutableLiveData<ConsumableValue<Boolean>>()
    /** The map's filter button posts true here; the map opens the settings sheet. */
    @JvmField val openFilters = MutableLiveData<ConsumableValue<Boolean>>()

    /**
     * Emits only after all three sources have emitted. distinctUntilChanged keeps a repeated org
     * from restarting the machine query, and flatMapLatest drops the previous org's query when the
     * org changes. The layer flag defaults to true.
     */
    fun enabledEquipmentCategoriesLabel() =
        combine(
            settingsRepository.observeBooleanSetting("EQUIPMENT_MAP_LAYER_ENABLED", true),
            myOperationApplication.selectedOrgLiveData.asFlow().distinctUntilChanged()
                .flatMapLatest { machinesRepository.machineDao.observeMachineLatest(it.id) as Flow<List<CategoryCountUiModel>> } ,
            settingsRepository.observeSetting("EQUIPMENT_DISABLED_TYPES"),
            EnabledCategoriesLabelCollector(this)::invoke ,
        )

    /**
     * The inner combine turns one enabled flag per EquipmentStatusKey into an array in values()
     * order, with each flag defaulting to true. The collector receives that array together with
     * the sidecar flag.
     */
    fun equipmentStatusesFlow() =
        combine(
            combine(EquipmentStatusKey.values()
                .map { settingsRepository.observeBooleanSetting(it.enabledKey, true) }) { enabled ->
                // the enabled flag of each equipment status
                enabled
            },
            settingsRepository.observeBooleanSetting("EQUIPMENT_SIDECAR_ENABLED", true),
            EnabledStatusesLabelCollector(this)::invoke
        )

    /**
     * Works like enabledEquipmentCategoriesLabel, but transformLatest runs
     * EnabledFlagCategoriesFlatMap for each distinct org and cancels the previous org's run when a
     * new org arrives.
     */
    fun flagsEnabledFlow() = combine(
        settingsRepository.observeBooleanSetting("FLAGS_MAP_LAYER_ENABLED", true),
        myOperationApplication.selectedOrgLiveData.asFlow().distinctUntilChanged()
            .transformLatest(EnabledFlagCategoriesFlatMap(this)::invoke),
        settingsRepository.observeSetting("FLAGS_DISABLED_CATEGORY_IDS"),
        EnabledFlagCategoriesCollector(this)::invoke
    )

    /**
     * A null argument leaves that setting alone, so callers can change one setting at a time. The
     * current settings object is changed in place and posted once after both changes. Nothing
     * happens while settingsLiveData holds no value.
     */
    fun updateOfflineSettings(offlineStorageEnabled: Boolean? = null, cellularEnabled: Boolean? = null) {
        settingsLiveData.value?.let { settings ->
            val repository = mapLayersImageRepository
            offlineStorageEnabled?.let { disableOrEnableOfflineStorage ->
                settings.storeMapsOffline = disableOrEnableOfflineStorage
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                repository.sharedPreferences.edit().putBoolean("OfflineStorageEnabled", disableOrEnableOfflineStorage).apply()
                // if we are turning offline storage to on, kick off a download
                if (disableOrEnableOfflineStorage) {
                    val org = repository.application.currentOrg
                    repository.solbeLorManager.run(org, false)
                } else {
                    // if we are turning offline storage to off, clear the cache
                    repository.clearOldMapLayers()
                }
            }
            cellularEnabled?.let { disableOrEnableCellularDownload ->
                settings.downloadOnWifiOnly = disableOrEnableCellularDownload
                repository.sharedPreferences.edit().putBoolean("SolbeLorCellularEnabled", disableOrEnableCellularDownload).apply()
            }
            // postValue lets this run off the main thread, and observers receive the same
            // instance, now mutated.
            settingsLiveData.postValue(settings)
        }
    }

    fun offlineStatusLabel(enabled: Boolean, total: Int, selected: Int) = offlineStatusLabel(this, enabled, total, selected)

    // Writes and row models used by the child screens of the map settings sheet.
    suspend fun fields(enabled: Boolean) = SetFieldsEnabled(this, enabled).execute()

    /**
     * A null key returns before any action is created, so nothing is written.
     */
    suspend fun fieldWorkTypeChecked(key: String?, enabled: Boolean) { FieldWorkTypeCheckedAction(this, key ?: return, enabled)() }

    /**
     * Wraps the set in a one-value flow and takes the first row list that the model flow emits.
     */
    suspend fun fieldWorkTypeUiModels(disabledWorkTypes: Set<String>): List<LayerItem> =
        FieldWorkTypeUiModelFlow(WorkTypeSetFlow(flowOf(disabledWorkTypes)), this).first()

    /**
     * Entries of disabledWorkTypes that match no default category's toString() are dropped before
     * counting.
     */
    fun getCurrentEnabledFieldWorkTypesLabel(enabled: Boolean, disabledWorkTypes: Set<String>) =
        // The collector counts the types it is given off the total: it takes the disabled ones.
        EnabledFieldWorkTypesLabelCollector(this)(enabled, defaultCategories.filter { disabledWorkTypes.contains(it.toString()) }.toSet())

    /**
     * This is the same key that flagsEnabledFlow reads and SharedFlagsUpdater writes.
     */
    suspend fun flags(enabled: Boolean) = settingsRepository.updateSetting("FLAGS_MAP_LAYER_ENABLED", enabled)

    /**
     * As in fieldWorkTypeChecked, a null key makes this a no-op.
     */
    suspend fun zalleVioChecked(key: String?, enabled: Boolean) { ZalleVioCheckedAction(this, key ?: return, enabled)() }

    /**
     * This is a cold flow: each collection runs ZalleVioUiModelFlatMap anew with the collector,
     * which emits into this flow.
     */
    fun flagCategories(org: OrgEntity): Flow<List<TagRecord>> = flow { ZalleVioUiModelFlatMap(this, org, this@MapSettingsSharedViewModel)() }

    fun zalleVioUiModels(categories: List<TagRecord>, disabledCategoryIds: Set<String>) = ZalleVioUiModelsBuilder(categories, disabledCategoryIds, this).build()

    fun flagsFlow() = flagsEnabledFlow()

    suspend fun equipmentStatusSidecarEnabled(enabled: Boolean) = SidecarEnabledCoroutine(this, enabled)()

    /**
     * As in fieldWorkTypeChecked, a null key makes this a no-op.
     */
    suspend fun equipmentStatusEnabled(key: String?, enabled: Boolean) { EquipmentStatusEnabledCheckedContinuation(this, key ?: return, enabled)() }

    fun statusUiModels(statuses: Flow<Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>>) = StatusUiModelsFlow(statuses, this)

    suspend fun equipmentStatusTypeSelected(key: String, type: EquipmentStatus) = EquipmentStatusTypeSelectedContinuation(this, key, type)()

    suspend fun equipmentStatusTypeUiModels(types: List<EquipmentStatus>, setting: EquipmentStatusKey, selectedType: String, agronomicDataAllowed: Boolean) =
        EquipmentStatusTypeUiModelsCollector(types, this, setting)(selectedType, agronomicDataAllowed)

    companion object {
        val defaultCategories = listOf(WorkType.TILLAGE, WorkType.SEEDING, WorkType.APPLICATION, WorkType.HARVEST)

        // Returns the OFF string whenever enabled is false, whatever the counts. Otherwise it
        // fills OF_SELECTED; for example, selected 3 and total 5 put 3 in {0} and 5 in {1}.
        fun offlineStatusLabel(viewModel: MapSettingsSharedViewModel, enabled: Boolean, total: Int, selected: Int) =
            if (!enabled)
                viewModel.myOperationApplication.getString(R.string.OFF)
            else
                viewModel.myOperationApplication.getString(R.string.OF_SELECTED).replace("{0}", selected.toString()).replace("{1}", total.toString())

    }


}
