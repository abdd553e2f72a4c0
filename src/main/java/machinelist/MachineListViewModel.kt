package machinelist

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.managers.MltManager
import app.repository.MachinesRepository
import app.repository.MachineTagRepository
import app.repository.SettingsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.TagWithMachines
import com.wellatec.myoperations.generic_list.filter.Filter
import app.dispatch4.TabType
import app.dispatch4.ThrottledListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.brinorel.MakeFilter
import app.brinorel.ModelFilter
import app.brinorel.StatusFilter
import app.brinorel.TagFilter
import app.brinorel.TypeFilter
import equipment.grouping.EquipmentStatusGrouping
import app.filter4.FieldOption
import app.filter4.SortModePreference
import app.dispatch4.TabSpec
import java.util.LinkedList

class MachineListViewModel(
    application: Application,
    val machinesRepository: MachinesRepository,
    val settingsRepository: SettingsRepository,
    val machineTagRepository: MachineTagRepository,
    myOpsMltManager: MltManager,
    sortModePreference: SortModePreference
) : ThrottledListViewModel<MachineListItem>(application) {

    val favoritesLabel: String by lazy { application.getText(R.string.MACHINE_INSIGHTS_FAVORITES).toString() }

    init {
        this.sortModePreference = sortModePreference
        equipmentStatusGrouping = EquipmentStatusGrouping(application)
    }

    /**
     * All four fallback labels read the same string resource.
     */
    val otherTagLabel: String = application.getText(R.string.OTHER).toString()
    val otherMakeLabel: String = application.getText(R.string.OTHER).toString()
    val otherTypeLabel: String = application.getText(R.string.OTHER).toString()
    val otherModelLabel: String = application.getText(R.string.OTHER).toString()

    /**
     * Throws ClassCastException unless the application is a MyOperationApplication.
     */
    val selectedOrgLiveData: MutableLiveData<OrgEntity> =
        (application as MyOperationApplication).selectedOrgLiveData

    override fun getTabType(): TabType = TabType.MACHINES

    /**
     * Merges location, machines and tags. Each source's observer rebuilds the whole list from the
     * latest value of all three, so an emission from any one refreshes every item. Each call
     * builds a new mediator with its own subscriptions.
     */
    override fun createSourceItems(): LiveData<List<MachineListItem>> =
        MediatorLiveData<List<MachineListItem>>().apply {
            val locationLive: LiveData<Location> = locationProvider.currentLocation
            // switchMap drops the previous org's machine query when the selection changes, so only
            // the current org's machines reach the list.
            val machinesLive = selectedOrgLiveData.switchMap {
                machinesRepository.machinesLiveData(it.id)
            }

            val tagsLive: LiveData<List<TagWithMachines>> = createTagFlow().asLiveData()

            addSource(locationLive, LocationMachinesUpdater(this, this@MachineListViewModel, machinesLive, tagsLive))
            addSource(machinesLive, BreadcrumbLocationUpdater(this, this@MachineListViewModel, locationLive, tagsLive))
            addSource(tagsLive, TagMachinesUpdater(this, this@MachineListViewModel, machinesLive, locationLive))
        }

    /**
     * Reads the selected org once, when called; the returned flow keeps that org id even if the
     * selection changes later.
     */
    fun createTagFlow(): Flow<List<TagWithMachines>> {
        val user = getApplication<MyOperationApplication>().userAccountName
        val orgId = selectedOrgLiveData.value?.id ?: ""
        return machineTagRepository.observeTagsWithMachines(user, orgId)
    }

    /**
     * Hides items whose make equals any disabled type, ignoring case; a disabled "tractor" hides
     * make "Tractor". Nothing is hidden while the disabled set has no value, and a null make is
     * never hidden.
     */
    override fun transformItems(items: List<MachineListItem>): List<MachineListItem> =
        items.filterNot { machineListItem ->
            disabledTypesLiveData.value?.let {
                it.any { type ->
                    machineListItem.machine.machine.make?.equals(type, ignoreCase = true) == true
                }
            } ?: false
        }

    val searchText3: MutableLiveData<String> = MutableLiveData()
    /**
     * Search matches the name, the VIN when present, and every terminal and display serial number.
     */
    override fun getSearchableStrings(item: MachineListItem): MutableList<String> =
        ArrayList<String>().apply {
            add(item.machine.machine.name)
            item.machine.machine.vin?.let { add(it) }
            for (terminal in item.machine.machine.telematics.getTerminals()) {
                add(terminal.getSerialNumber())
            }

            for (display in item.machine.machine.displays.getDisplaies()) {
                add(display.getSerialNumber())
            }
        }

    /**
     * Tag, make, type and model options are fed through itemsLiveData. Each source below calls
     * createSourceItems() again, so each builds its own merged item list.
     */
    override fun createFilters(): MutableList<TabSpec<MachineListItem>> {
        val application: Application = getApplication()

        val filters = LinkedList<TabSpec<MachineListItem>>()

        val tagFilter = TagFilter(application, otherTagLabel, locationLiveData)
        val makeFilter = MakeFilter(application, otherMakeLabel, locationLiveData)
        val modelFilter = ModelFilter(application, otherModelLabel, locationLiveData)
        val typeFilter = TypeFilter(application, otherTypeLabel, locationLiveData)
        val tagListFilter = tagFilter.listFilter
        val makeListFilter = makeFilter.listFilter
        val modelListFilter = modelFilter.listFilter
        val typeListFilter = typeFilter.listFilter
        val statusFilter = StatusFilter(application, locationLiveData)

        filters.add(makeFilter)
        filters.add(modelFilter)
        filters.add(statusFilter)
        filters.add(tagFilter)
        filters.add(typeFilter)

        // Keeps the filter options in sync with the current tags and machines
        itemsLiveData.addSource(
            TagFilterOptionsFlow(createTagFlow(), this).asLiveData(),
            FirstListForwarder(tagListFilter)
        )
        // The fallback runs before distinct, so all null makes collapse into one entry: makes [A,
        // null, null] give options [A, otherMakeLabel].
        itemsLiveData.addSource(
            createSourceItems().map { items ->
                items.asSequence()
                    .map(MachineSelector.instance)
                    .map(MachineFieldSelector.instance)
                    .map(FallbackLabelMapper(this)::map)
                    .distinct()
                    .map(FilterFactory.instance)
                    .toList()
            },
            SecondListForwarder(makeListFilter)
        )
        itemsLiveData.addSource(
            createSourceItems().map { items ->
                items.map { it.machine.machine.make ?: otherTypeLabel }
                    .distinct()
                    .map { Filter(it, it) }
            },
            ThirdListForwarder(typeListFilter)
        )
        // As with makes, null models share one otherModelLabel option after distinct.
        itemsLiveData.addSource(
            createSourceItems().map { items ->
                items.map { it.machine.machine.model ?: otherModelLabel }
                    .distinct()
                    .map { Filter(it, it) }
            },
            FourthListForwarder(modelListFilter)
        )

        return filters
    }

    /**
     * Throttles only when sorting by last updated or distance; with no sort state it is off.
     */
    override fun isThrottleEnabled(): Boolean = sortState.value?.sortField == FieldOption.SortField.LAST_UPDATED
            || sortState.value?.sortField == FieldOption.SortField.DISTANCE

    /**
     * Items are identified by machine guid.
     */
    override fun itemKey(item: MachineListItem): String = item.machine.machine.guid

    override fun createHeaderSource(): LiveData<List<String>> {
        // combine emits only after both the counts and this setting have produced a value.
        val disabledTypes = settingsRepository.observeSetting("EQUIPMENT_DISABLED_TYPES")

        // Waits for a selected org, skips repeats of the same org, and flatMapLatest drops the
        // previous org's counts once it changes.
        return getApplication<MyOperationApplication>().selectedOrgLiveData.asFlow()
            .distinctUntilChanged()
            .filterNotNull()
            .flatMapLatest { org ->
                machinesRepository.machineCountSource.observeCounts(org.id)
            }.combine(disabledTypes) { counts, types -> MapSettingsSelectionMapper().map(counts, types) }
            .asLiveData()
    }

    /**
     * Loading shows while the map layer setting is off; an unset setting counts as enabled, so
     * loading is false.
     */
    override fun createLoadingSource(): LiveData<Boolean> {
        return settingsRepository
            .observeBooleanSetting("EQUIPMENT_MAP_LAYER_ENABLED", true)
            .map { !it }
            .asLiveData()
    }

    companion object {
        /**
         * One item per machine, all sharing the given location and tags. Null machines give an
         * empty list and null tags become empty. Monitor data is looked up by guid and is null
         * when none is loaded.
         */
        fun combineMachines(
            viewModel: MachineListViewModel,
            machines: List<MachineWithBreadcrumb>?,
            location: Location?,
            tags: List<TagWithMachines>?
        ): List<MachineListItem> {
            return machines?.map { machine ->
                MachineListItem(
                    machine,
                    location,
                    viewModel.getApplication<MyOperationApplication>().monitorDataManager
                        .monitorDataLiveData.value?.get(machine.machine.guid),
                    tags ?: emptyList()
                )
            } ?: emptyList()
        }
    }
}
