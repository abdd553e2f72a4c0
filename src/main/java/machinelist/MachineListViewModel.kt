/*
 * Builds the machine list for the selected org from three LiveData sources: machines, device
 * location and tags. Three observers merge these sources into list items, and each observer
 * recomputes from the latest values of all three. Items whose make name is disabled in settings
 * are then dropped, and the rest are searchable by name, VIN and device serials. Tag, make, type
 * and model filter options come from separately built copies of the merged stream and are pushed
 * into each filter's GenericListFilter. The header lists the counted categories that are enabled
 * in settings, and the loading flag is the inverse of the map layer setting.
 */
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
import api.service.MachineTagService
import app.managers.IotManager
import app.managers.MltManager
import app.repository.MachinesRepository
import app.repository.MachineTagRepository
import app.repository.FilterRepository
import app.repository.SettingsRepository
import app.repository.settingsDataStore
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
import app.machinefilter.MakeFilter
import app.machinefilter.ModelFilter
import app.machinefilter.StatusFilter
import app.machinefilter.TagFilter
import app.machinefilter.TypeFilter
import equipment.grouping.EquipmentStatusGrouping
import app.filter4.FieldOption
import app.filter4.SortModePreference
import app.dispatch4.TabSpec
import app.filter5.BaseGenericListFilter
import app.category.CategoryCountUiModel
import java.util.LinkedList

/**
 * Repositories, manager and sort preference come in as arguments; the secondary constructor
 * resolves all of them from the application.
 */
class MachineListViewModel internal constructor(
    application: Application,
    val machinesRepository: MachinesRepository,
    val settingsRepository: SettingsRepository,
    internal val machineTagRepository: MachineTagRepository,
    myOpsMltManager: MltManager,
    sortModePreference: SortModePreference
) : ThrottledListViewModel<MachineListItem>(application) {

    /** Set when the map tab takes this list; only stored. */
    @JvmField var isVisible: Boolean = false

    /** Whether the list keeps its filters (set by MachineListFragment, as FieldListViewModel.persistFilters); only stored. */
    @JvmField var shouldPersistFilters: Boolean = false

    /** The list's one-time load (ListViewModel.setupSources runs once per instance). */
    fun loadData() = setupSources()

    /** The machines follow the database on their own: a refresh sets the list up once, then reruns the search filter. */
    fun refresh() { setupSources(); refreshSearch() }

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, MachinesRepository.get(application), SettingsRepository(application.settingsDataStore),
        MachineTagRepository(application.myOpsApiRetrofit.create(MachineTagService::class.java), application.database.machineDao(),
            application.database.changeLogDao(), IotManager.dispatcherProvider, FilterRepository(application.database.operationDao(), IotManager.dispatcherProvider)),
        MltManager, SortModePreference()
    )

    /**
     * Resolved from resources on first access, not at construction.
     */
    val favoritesLabel: String by lazy { application.getText(R.string.MACHINE_INSIGHTS_FAVORITES).toString() }

    /**
     * Stores the sort preference and a status grouping in base-class fields before the label
     * fields below are initialised.
     */
    init {
        stateProvider = sortModePreference
        groupingHelper = EquipmentStatusGrouping(application)
    }

    /**
     * All four fallback labels read the same OTHER string. FallbackLabelMapper uses
     * otherMakeLabel, and the type and model option lists use their own labels.
     */
    val otherTagLabel: String = application.getText(R.string.OTHER).toString()
    val otherMakeLabel: String = application.getText(R.string.OTHER).toString()
    val otherTypeLabel: String = application.getText(R.string.OTHER).toString()
    val otherModelLabel: String = application.getText(R.string.OTHER).toString()

    /**
     * This is the application's own instance, so an org chosen anywhere in the app drives the
     * machine, tag and header sources here. The cast fails if the application is of another type.
     */
    val selectedOrgLiveData: MutableLiveData<OrgEntity> =
        (application as MyOperationApplication).selectedOrgLiveData

    /** Server id of the machine selected in the list (null: none); MachineListFragment sets and observes it. */
    @JvmField val selectedMachineId = MutableLiveData<String?>()

    override fun createFilterModel(): TabType = TabType.MACHINES

    /**
     * Each call builds a new mediator with new source LiveData, and createFilters calls it three
     * more times, so each option list observes its own copy. The mediator emits only after one of
     * its sources does, and it observes its sources only while it is active itself.
     */
    override fun createSourceItems(): LiveData<List<MachineListItem>> =
        MediatorLiveData<List<MachineListItem>>().apply {
            val locationLive: LiveData<Location> = settings.locationLiveData as LiveData<Location>
            // switchMap drops the previous org's machine source when the org changes, so the old
            // org's machines stop arriving.
            val machinesLive = selectedOrgLiveData.switchMap {
                // No org chosen yet: no machines.
                if (it == null) return@switchMap null
                (machinesRepository.machineDao.observeMachines(it.id) as Flow<List<MachineWithBreadcrumb>>).asLiveData()
            }

            // The tag flow is collected only while this LiveData is observed.
            val tagsLive: LiveData<List<TagWithMachines>> = createTagFlow().asLiveData()

            // Each updater listens to one source and reads the other two by their current values,
            // so a change in any of the three rebuilds the whole list with the latest values.
            // Until the machines arrive, every rebuild yields an empty list.
            addSource(locationLive, LocationMachinesUpdater(this, this@MachineListViewModel, machinesLive, tagsLive))
            addSource(machinesLive, BreadcrumbLocationUpdater(this, this@MachineListViewModel, locationLive, tagsLive))
            addSource(tagsLive, TagMachinesUpdater(this, this@MachineListViewModel, machinesLive, locationLive))
        }

    /**
     * Follows the selected org; the returned flow switches to the new org id whenever the
     * selection changes.
     */
    fun createTagFlow(): Flow<List<TagWithMachines>> {
        // The account name is read once per call, so the returned flow keeps the user that was
        // current when it was built.
        val user = getApplication<MyOperationApplication>().userAccountName
        // A null org becomes an empty id instead of being skipped. distinctUntilChanged avoids
        // restarting the query when the same org is set again, and flatMapLatest cancels the
        // previous org's query.
        return selectedOrgLiveData.asFlow()
            .map { it?.id ?: "" }
            .distinctUntilChanged()
            .flatMapLatest { orgId -> machineTagRepository.observeTagsWithMachines(user, orgId) }
    }

    /**
     * Drops an item when its make name equals any entry in the disabled set, ignoring case. A null
     * make name, or a setting that has not loaded yet, keeps the item. Example: with the disabled
     * set {"tractor"}, a machine whose make name is "Tractor" is removed.
     */
    override fun transformItems(items: List<MachineListItem>): List<MachineListItem> =
        items.filterNot { machineListItem ->
            disabledTypesLiveData.value?.let {
                it.any { type ->
                    machineListItem.machine.machine.makeName?.equals(type, ignoreCase = true) == true
                }
            } ?: false
        }

    /** Equipment types switched off in the map settings. */
    val disabledTypesLiveData = settingsRepository.observeSetting("EQUIPMENT_DISABLED_TYPES").asLiveData()

    val searchText3: MutableLiveData<String> = MutableLiveData()
    /**
     * Search terms for each item, in this order: the machine name, the VIN only when present, then
     * the serial number of every terminal and every display. A new list is built on each call.
     */
    override fun getSearchableStrings(item: MachineListItem): MutableList<String> =
        ArrayList<String>().apply {
            add(item.machine.machine.name)
            item.machine.machine.vin?.let { add(it) }
            for (terminal in item.machine.machine.terminals.terminals) {
                add(terminal.getSerialNumber())
            }

            for (display in item.machine.machine.displays.getDisplaies()) {
                add(display.getSerialNumber())
            }
        }

    /**
     * Tag, make, type and model options are fed through filteredItems. Each source below calls
     * createSourceItems() again, so each builds its own merged item list.
     */
    override fun createFilters(): MutableList<BaseGenericListFilter<MachineListItem>> {
        val application: Application = getApplication()

        // The LinkedList keeps insertion order, so the returned order is make, model, status, tag,
        // type.
        val filters = LinkedList<BaseGenericListFilter<MachineListItem>>()

        val tagFilter = TagFilter(application, otherTagLabel, busy)
        val makeFilter = MakeFilter(application, otherMakeLabel, busy)
        val modelFilter = ModelFilter(application, otherModelLabel, busy)
        val typeFilter = TypeFilter(application, otherTypeLabel, busy)
        // The option sources below write into these GenericListFilters. The status filter gets no
        // option source here.
        val tagListFilter = tagFilter.genericListFilter
        val makeListFilter = makeFilter.genericListFilter
        val modelListFilter = modelFilter.genericListFilter
        val typeListFilter = typeFilter.genericListFilter
        val statusFilter = StatusFilter(application, busy)

        filters.add(makeFilter)
        filters.add(modelFilter)
        filters.add(statusFilter)
        filters.add(tagFilter)
        filters.add(typeFilter)

        // Keeps the filter options in sync with the current tags and machines
        filteredItems.addSource(
            createTagFlow().map { tags -> tags.map(TagNameMapper).map(FavoritesFilterMapper(this)) }.asLiveData(),
            FirstListForwarder(tagListFilter)
        )
        // Make options are each machine's make name, with null replaced by otherMakeLabel.
        // Deduplication happens after that replacement. Example: the makes "A", null, "A", null
        // give two options, "A" and the OTHER label. These sources are observed only while
        // filteredItems is active.
        filteredItems.addSource(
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
        // Type options come from another fresh createSourceItems copy and use the same
        // null-to-label and first-seen deduplication steps, with otherTypeLabel as the fallback.
        filteredItems.addSource(
            createSourceItems().map { items ->
                items.map { it.machine.machine.makeName ?: otherTypeLabel }
                    .distinct()
                    .map { Filter(it, it) }
            },
            ThirdListForwarder(typeListFilter)
        )
        // Model options are each model name, or otherModelLabel when the name is null,
        // deduplicated in first-seen order.
        filteredItems.addSource(
            createSourceItems().map { items ->
                items.map { it.machine.machine.modelName ?: otherModelLabel }
                    .distinct()
                    .map { Filter(it, it) }
            },
            FourthListForwarder(modelListFilter)
        )

        return filters
    }

    /**
     * Throttling applies only when the header's default sort is last-updated or distance; with no
     * header state, it is off.
     */
    override fun isThrottleEnabled(): Boolean = headerState.value?.defaultOption == FieldOption.SortField.LAST_UPDATED
            || headerState.value?.defaultOption == FieldOption.SortField.DISTANCE

    /**
     * Items are keyed by machine guid, which is also the key combineMachines uses to look up
     * monitor data.
     */
    override fun keyOf(item: MachineListItem): String = item.machine.machine.guid

    override fun createHeaderSource(): LiveData<List<String>> {
        // The disabled-types setting arrives as a set of names here. MapSettingsSelectionMapper
        // keeps the counted categories whose filter name is in that set.
        val disabledTypes = settingsRepository.observeSetting("EQUIPMENT_DISABLED_TYPES")

        // Null orgs are skipped, a repeated org is ignored, and flatMapLatest drops the previous
        // org's counts query. combine emits only after both the counts and the setting have
        // produced a value, then again on each change of either.
        return getApplication<MyOperationApplication>().selectedOrgLiveData.asFlow()
            .distinctUntilChanged()
            .filterNotNull()
            .flatMapLatest { org ->
                machinesRepository.machineDao.observeMachineLatest(org.id) as Flow<List<CategoryCountUiModel>>
            }.combine(disabledTypes) { counts, types -> MapSettingsSelectionMapper().map(counts, types) }
            .asLiveData()
    }

    /**
     * Loading is true exactly when the map layer setting is false. The setting defaults to true,
     * so an unset setting reports not loading.
     */
    override fun createLoadingSource(): LiveData<Boolean> {
        return settingsRepository
            .observeBooleanSetting("EQUIPMENT_MAP_LAYER_ENABLED", true)
            .map { !it }
            .asLiveData()
    }

    companion object {
        /**
         * Builds one item per machine, in machine order. Null machines give an empty list and null
         * tags become an empty list, while the location is passed on as is, possibly null. Monitor
         * data is read once per rebuild from the application's current monitor map at the
         * machine's guid, and it is null when the map has no value or no entry for that guid.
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
                    viewModel.getApplication<MyOperationApplication>().monitorDataDataSource
                        .monitorDataLiveData.value?.get(machine.machine.guid),
                    tags ?: emptyList()
                )
            } ?: emptyList()
        }
    }
}
