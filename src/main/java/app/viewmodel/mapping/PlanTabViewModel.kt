/*
 * Backs the plan tab's work list: it turns the selected org and season into one combined list of
 * work items, then narrows that list by work type, status tab, search text and a set of work list
 * filters. Changes to the org and season flow through orgAndSeason into workDefinitions via
 * loadWorkDefinitions and combineWorkSources. The filter option lists, operators, machines,
 * implements and statuses are all derived from that list or from the selected org. The season,
 * work type and work status groups are built in the init blocks; choosing a status rebuilds the
 * work list filters for the current work type. Selection, reorder and completion modes share
 * MutableLiveData flags that clearSelection resets together.
 */
package app.viewmodel.mapping

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.utility.DispatcherSource as DispatcherProvider
import com.wellatec.myoperations.utility.ConsumableValue as Event
import com.wellatec.myoperations.utility.ConnectivityUtils as NetworkStateUtil
import com.wellatec.myoperations.utility.CurrentLocationProvider as UserLocationUtility
import app.model.ZalmeLorWithAssignments as WorkDefinitionWithOperations
import features.FeatureFlag as Feature
import features.FeatureFlags as FeatureToggles
import app.managers.FieldsSyncManager as FieldsManager
import app.managers.IotManager
import app.filter5.FilterDisplayComparator as FilterComparator
import app.filter5.FilterDisplayComparator
import app.filter5.BaseGenericListFilter as FilterDefinition
import app.filter5.FilterStorage
import app.filter5.GenericListFilter as FilterGroup
import app.dispatch2.combineFlows
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import app.dispatch4.TabType as ListScreen
import app.dispatch4.ListViewModel
import app.repository.ZalmeLorDeleteCoroutine
import app.settings.AppSettings
import snackbar.SnackbarQueue as UiMessageService
import org.joda.time.DateTime
import app.repository.ProductViewModel as ChemicalRepository
import app.repository.FieldOperationRepository as FieldOperationsRepository
import app.repository.FieldsRepository
import app.repository.GuidanceLineRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import app.repository.OperatorRepository
import app.repository.PermissionsRepository
import app.repository.PrescriptionRepository
import app.repository.LorneTroRepository
import app.repository.VarietyViewModel as VarietyRepository
import app.repository.ZalmeLorRepository as WorkDefinitionRepository
import app.sort.order.WorkListSortProvider as WorkDefinitionListSortUtil
import app.sort.order.SortOption as WorkDefinitionSort
import machine.status.WorkStatus
import machine.status.WorkType
import app.worklistfilter.ClientFilter as ClientWorkListFilter
import app.worklistfilter.CropWorkListFilter
import app.worklistfilter.FarmFilter as FarmWorkListFilter
import app.worklistfilter.FieldFilter as FieldWorkListFilter
import app.worklistfilter.ImplementFilter as ImplementWorkListFilter
import app.worklistfilter.MachineFilter as MachineWorkListFilter
import app.worklistfilter.OperatorWorkListFilter
import app.worklistfilter.ProductWorkListFilter
import app.worklistfilter.SentStatusWorkListFilter
import app.worklistfilter.WorkStatusWorkListFilter as StartedStatusWorkListFilter
import app.worklistfilter.LorneTroWorkListFilter
import app.worklistfilter.VarietyWorkListFilter
import app.worklistfilter.WorkOrderWorkListFilter
import app.map.UnitLabels
import app.model.FieldEntity as FieldSummary
import app.model.StaffEntity as Operator
import app.model.MachineEntity as Machine
import app.model.MachineInfo as Implement
import app.model.ChemicalEntity
import app.sync.SyncStatus
import com.wellatec.api.axiom.generated.v3.FieldOperation
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.Locale

/**
 * Every collaborator is a constructor parameter, and the secondary constructor fills them from the
 * application, IotManager and newly created repositories. Parameters without val
 * (fieldsRepository, userLocationUtility, snackbarHandler, connectivityUtils, sharedPref) are
 * reachable only through the properties and initializers below that copy or use them.
 */
open class PlanTabViewModel(
    application: MyOperationApplication,
    val zalmeLorRepository: WorkDefinitionRepository,
    val zalmeLorListSortUtil: WorkDefinitionListSortUtil,
    val permissionsRepository: PermissionsRepository,
    val chemicalRepository: ChemicalRepository,
    val lorneTroRepository: LorneTroRepository,
    val varietyRepository: VarietyRepository,
    val operatorRepository: OperatorRepository,
    fieldsRepository: FieldsRepository,
    val fieldOperationsRepository: FieldOperationsRepository,
    val prescriptionRepository: PrescriptionRepository,
    val machinesRepository: MachinesRepository,
    val implementRepository: ImplementRepository,
    val guidanceLineRepository: GuidanceLineRepository,
    val fieldsManager: FieldsManager,
    userLocationUtility: UserLocationUtility,
    val dispatcherProvider: DispatcherProvider,
    snackbarHandler: UiMessageService,
    connectivityUtils: NetworkStateUtil,
    sharedPref: SharedPreferences
) : ListViewModel<ZalmeLorListObject>(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, IotManager.zalmeLorRepository, WorkDefinitionListSortUtil(application.userLocationUtility),
        IotManager.permissionsRepository, application.chemicalRepository, LorneTroRepository(application, Dispatchers.IO),
        application.varietyRepository, OperatorRepository(application), FieldsRepository(application),
        IotManager.fieldOperationsRepository, application.prescriptionRepository, MachinesRepository.get(application),
        ImplementRepository(application), application.guidanceLineRepository, FieldsManager,
        application.userLocationUtility, IotManager.dispatcherProvider, UiMessageService(), NetworkStateUtil(),
        AppSettings.getInstance().fetchSharedPreferences("myoperation.plantabfragment.prefs.file")
    )

    /**
     * The application under its subclass type. application, listObjectContext and getApplication
     * calls in this class all reach this same instance.
     */
    val myOperationApplication: MyOperationApplication = application
    /**
     * The JvmName gives this getter the JVM name operationApplication instead of getApplication,
     * which the base view model already declares.
     */
    @get:JvmName("operationApplication")
    val application: MyOperationApplication get() = myOperationApplication
    val listObjectContext: MyOperationApplication get() = myOperationApplication
    val uiMessageService: UiMessageService = snackbarHandler
    val networkStateUtil: NetworkStateUtil = connectivityUtils
    val sharedPreferences: SharedPreferences = sharedPref
    val fieldsSyncManager: FieldsManager get() = fieldsManager
    /**
     * Kept so callers can reach the location utility passed to the constructor; the sort utility
     * built by the secondary constructor takes it from the application as well.
     */
    val userLocation = userLocationUtility
    /**
     * True while works are being picked for completion. It feeds isInSelectionMode and
     * addButtonVisibility, and both clearSelection and completeSelectedWork reset it to false.
     */
    val isCompleting: MutableLiveData<Boolean> = MutableLiveData(false)
    val workTypeLabel: MutableLiveData<String> = MutableLiveData("")
    val workStatusLabel: MutableLiveData<String> = MutableLiveData("")
    val actionResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Set by emitSelectedWork with the entity of the last selected work.
     */
    val createWorkEvent: MutableLiveData<Event<WorkDefinitionWithOperations>> = MutableLiveData()
    /**
     * Reorder mode. isReorderMode is this same object, so a write under either name reaches
     * observers of both and of editMode.
     */
    val isEditing: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Repeated identical values of isEditing are not delivered to observers of editMode.
     */
    val editMode = isEditing.distinctUntilChanged()
    /**
     * Read by deleteState, isInSelectionMode and addButtonVisibility; clearSelection and
     * deleteSelectedWorks set it back to false.
     */
    val isSelectionMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * One filter object per list dimension, each built with the application. filtersForWorkType
     * picks which of them apply to a work type, and createFilters fills their option lists.
     */
    val fieldFilter = FieldWorkListFilter(getApplication())
    val clientFilter = ClientWorkListFilter(getApplication())
    val farmFilter = FarmWorkListFilter(getApplication())
    val operatorFilter = OperatorWorkListFilter(getApplication())
    val workOrderFilter = WorkOrderWorkListFilter(getApplication())
    val cropFilter = CropWorkListFilter(getApplication())
    val varietyFilter = VarietyWorkListFilter(getApplication())
    val productFilter = ProductWorkListFilter(getApplication())
    val lorneTroFilter = LorneTroWorkListFilter(getApplication())
    val machineFilter = MachineWorkListFilter(getApplication())
    val sentStatusFilter = SentStatusWorkListFilter(getApplication())
    val startedStatusFilter = StartedStatusWorkListFilter(getApplication())
    val implementFilter = ImplementWorkListFilter(getApplication())
    /**
     * Id lists for the chemicals, varieties and tankMixes lookups below; each switchMap starts a
     * new lookup whenever a new list is set here.
     */
    val chemicalIds: MutableLiveData<List<String>> = MutableLiveData()
    val varietyIds: MutableLiveData<List<String>> = MutableLiveData()
    val lorneTroIds: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * The selected work status string, posted by applyWorkStatusFilter. With the started/completed
     * feature on, loadWorkDefinitions runs a new repository query each time it changes.
     */
    val workQuery: MutableLiveData<String> = MutableLiveData()
    /**
     * In visibleItemCount, 0 means the planned tab, which counts PLANNED and IN_PROGRESS work; any
     * other index counts only COMPLETED work.
     */
    val selectedStatusIndex: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Posted by deleteSelectedWorks; completedWorksLive switches to a new inner LiveData for each
     * request.
     */
    val deleteRequest: MutableLiveData<Event<List<ZalmeLorListObject>>> = MutableLiveData()
    /**
     * Each new delete request replaces the previous inner LiveData, so only the latest request's
     * result reaches observers. Nothing is emitted before the first request is posted.
     */
    val completedWorksLive: LiveData<Boolean> = deleteRequest.switchMap { SeasonDataMapper(this, 0).apply(it) as LiveData<Boolean> }

    /** Deletes the works on the repository's IO dispatcher; emits whether that succeeded. */
    fun deleteWorks(works: List<ZalmeLorListObject>): LiveData<Boolean> =
        liveData(zalmeLorRepository.dispatcherIO) { ZalmeLorDeleteCoroutine(works, zalmeLorRepository)(this) }
    /**
     * The selected org's id. It is recomputed only when the org object differs from the previous
     * one, and a null org maps to null.
     */
    val orgLive = myOperationApplication.selectedOrgLiveData.distinctUntilChanged().map { it?.id }
    /**
     * Created here, before orgAndSeason, because orgAndSeason calls getSelectedFieldLiveData,
     * which reads this group. Kotlin runs property initializers and init blocks in textual order.
     */
    val seasonFilter: FilterGroup = FilterGroup("season", FilterStorage(PREFS_FILE, "planTabSeasonFilter"), false)

    init {
        MutableLiveData(true)
    }

    /**
     * clearSelection empties this map. priorityChanges below is the same map object, so a write
     * under either name is seen under both.
     */
    val editedItems: LinkedHashMap<String, String> = LinkedHashMap()
    // Java names (app/belroza/ViewClickDispatcher kind 12, the reorder "done"): the edited priorities by work id, and reorder (= edit) mode.
    @JvmField val priorityChanges: LinkedHashMap<String, String> = editedItems
    @JvmField val isReorderMode: MutableLiveData<Boolean> = isEditing
    /**
     * Read by deleteState and addButtonVisibility. toggleCompleteSelection sets it to true when it
     * selects every filtered item.
     */
    val isSelectAll: MutableLiveData<Boolean> = MutableLiveData(false)
    val deleteMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val messageCode: MutableLiveData<Event<Int>> = MutableLiveData()
    /**
     * Starts as a pair of empty strings. A null org leaves the first half unchanged, and each
     * season emission replaces the second half, which is null when no season is selected. Example:
     * org id o1 then season s1 gives (o1, s1); a later null org still gives (o1, s1).
     */
    val orgAndSeason: MediatorLiveData<Pair<String?, String?>> = MediatorLiveData<Pair<String?, String?>>().apply {
        value = Pair("", "")
        addSource(myOperationApplication.selectedOrgLiveData) { org ->
            if (org != null) {
                val id = org.id
                value = Pair(id, value?.second ?: "")
            }
        }
        addSource(getSelectedFieldLiveData()) { season ->
            value = Pair(value?.first ?: "", season)
        }
    }
    /**
     * distinctUntilChanged drops a repeated equal pair, so the same org and season do not rebuild
     * the list twice in a row. Any new pair, even a season-only change, calls loadWorkDefinitions
     * with the org id; that method reads the season from orgAndSeason itself.
     */
    val workDefinitions: LiveData<List<ZalmeLorListObject>> =
        orgAndSeason.distinctUntilChanged().switchMap { loadWorkDefinitions(it.first ?: "") }
    val workDefinitionsLive: LiveData<List<ZalmeLorListObject>> get() = workDefinitions
    val isMultiSelectMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as an empty list rather than null, so readers see no selection before the first pick.
     */
    val selectedWorks: MutableLiveData<List<ZalmeLorListObject>> =
        MutableLiveData<List<ZalmeLorListObject>>().apply {
            value = ArrayList()
        }
    /**
     * Observes the selected org's fields. A null org queries with an empty id.
     */
    val fields: LiveData<List<FieldSummary>?> = myOperationApplication.selectedOrgLiveData.switchMap { fieldsRepository.observeFields(it?.id ?: "").asLiveData() as LiveData<List<FieldSummary>?> }
    /** True while the org has no fields. */
    val fieldsEmpty: LiveData<Boolean> = fields.map { it.isNullOrEmpty() }
    /**
     * These are assigned in the next init block, which must follow workDefinitions because each of
     * them is derived from it.
     */
    val workOrders: LiveData<List<String>>
    val cropNames: MediatorLiveData<List<String>>
    val fieldsInWork: MediatorLiveData<List<FieldSummary>>
    val operators: LiveData<List<Operator>>
    val machines: LiveData<List<Machine>>
    val implementList: MediatorLiveData<List<Implement>>

    init {
        // All assignments of all loaded works, flattened. The operator and machine id lists drop
        // null ids and duplicates. The implement id list removes duplicates but keeps ids as they
        // are, so each id is looked up once.
        val assignments = workDefinitions.map { works -> works.flatMap { it.getZalmeLorEntity().workAssignments } }
        val operatorSource = assignments.map { list -> list.mapNotNull { it.planWorkAssignment.operatorServerId }.distinct() }
        val machineSource = assignments.map { list -> list.mapNotNull { it.planWorkAssignment.machineServerId }.distinct() }
        val implementSource = assignments.map { list -> list.flatMap { it.planWorkImplements }.map { it.implementServerId }.distinct() }
        // The distinct non-null work order names, in list order.
        workOrders = workDefinitions.map { works -> works.mapNotNull { it.getZalmeLorEntity().zalmeLor.workOrderName }.distinct() }
        // Starts as an empty list and is replaced by the distinct non-null crop names each time
        // workDefinitions emits.
        cropNames = MediatorLiveData<List<String>>().apply {
            value = ArrayList()
            addSource(workDefinitions) { works -> value = works.mapNotNull { it.cropName }.distinct() }
        }
        fieldsInWork = MediatorLiveData<List<FieldSummary>>().apply {
            value = ArrayList()
            addSource(workDefinitions, ListCombineObserver(this@PlanTabViewModel, this, 0))
        }
        // Each of these switches to a new lookup whenever its id list changes, so a lookup for an
        // older id list stops delivering.
        operators = operatorSource.switchMap { UploadFilesMapper(this, 0).apply(it) as LiveData<List<Operator>> }
        machines = machineSource.switchMap { SetupFilesMapper(this, 0).apply(it) as LiveData<List<Machine>> }
        val machineAssets = implementSource.switchMap { SendFilesMapper(this, 0).apply(it) as LiveData<List<Machine>> }
        val implementsForWork = implementSource.switchMap { OrgLiveDataMapper(this, 0).apply(it) as LiveData<List<Implement>> }
        // The latest value of each input is kept in the two captured variables, so either source
        // can rebuild the whole list; machine entries always come first. Example: two machine
        // assets and three work implements give five entries, and a later null implement list
        // leaves the two machine entries. Duplicate server ids are not removed here; the implement
        // filter removes them with distinctBy.
        implementList = MediatorLiveData<List<Implement>>().apply {
            value = emptyList()
            var machineImplements: List<Implement> = emptyList()
            var workImplements: List<Implement> = emptyList()
            // Machines are listed as implements as well
            addSource(machineAssets) { machineList ->
                val current = ArrayList<Implement>()
                if (machineList != null) {
                    for (machine in machineList) {
                        current.add(ImplementRepository.mapFromMachineEntity(machine))
                    }
                }
                machineImplements = current
                value = machineImplements + workImplements
            }
            addSource(implementsForWork) { implementsList ->
                val current = ArrayList<Implement>()
                if (implementsList != null) {
                    current.addAll(implementsList)
                }
                workImplements = current
                value = machineImplements + workImplements
            }
        }
    }

    /**
     * Chemical records for the ids in chemicalIds, looked up again each time a new id list is set.
     */
    val chemicals = chemicalIds.switchMap { FieldSelectionMapper(this, 0).apply(it) as LiveData<List<ChemicalEntity>> }
    val tankMixes = lorneTroIds.switchMap { lorneTroRepository.lorneTroDao.getTankMixesByIds(it) }
    val varieties = varietyIds.switchMap { varietyRepository.varietyDao.getVarietiesByIds(it) }
    /**
     * The distinct transfer statuses of works that have an execution summary; works without one
     * add nothing.
     */
    val sentStatuses = workDefinitions.map { works ->
        works.mapNotNull { it.getZalmeLorEntity().zalmeLor.executionSummary?.getTransferStatus() }.distinct()
    }
    /**
     * Re-runs whenever the org and season pair changes. createFilters turns the result into
     * started-status options.
     */
    val workStatuses = orgAndSeason.distinctUntilChanged().switchMap { SeasonZalmeLorMapper(this, 0).apply(it) as LiveData<List<String>> }
    /**
     * One observer serves both sources, so the value is recomputed from both current flags
     * whichever one changed. It starts as true before either source emits.
     */
    val deleteState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
        // Deleting is offered while not in selection mode or once everything is selected.
        val observer = Observer<Boolean> { value = isSelectionMode.value != true || isSelectAll.value == true }
        addSource(isSelectionMode, observer)
        addSource(isSelectAll, observer)
    }
    /**
     * True while selecting or completing; starts as false.
     */
    val isInSelectionMode: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        val observer = Observer<Boolean> { value = isSelectionMode.value == true || isCompleting.value == true }
        addSource(isSelectionMode, observer)
        addSource(isCompleting, observer)
    }
    /**
     * These six follow the selected org, and each switchMap replaces its inner LiveData on every
     * org change. Like any switchMap result, they only receive values while observed, and
     * hasActiveOrg and orgResourcesLoaded read those values.
     */
    val activeOrg = myOperationApplication.selectedOrgLiveData.switchMap { SeasonDataMapper(this, 1).apply(it) as LiveData<*> }
    val orgInfo = myOperationApplication.selectedOrgLiveData.switchMap { OrgBusinessActivityMapper(this, 0).apply(it) as LiveData<*> }
    val operatorsForOrg = myOperationApplication.selectedOrgLiveData.switchMap { UploadFilesMapper(this, 1).apply(it) as LiveData<*> }
    val machinesForOrg = myOperationApplication.selectedOrgLiveData.switchMap { SetupFilesMapper(this, 1).apply(it) as LiveData<*> }
    val machineAssetsForOrg =
        myOperationApplication.selectedOrgLiveData.switchMap { SendFilesMapper(this, 1).apply(it) as LiveData<*> }
    val implementsForOrg = myOperationApplication.selectedOrgLiveData.switchMap { OrgLiveDataMapper(this, 1).apply(it) as LiveData<*> }
    /**
     * Starts as false and becomes true only after all four org lookups have delivered a non-null
     * value. One shared observer re-checks all four on any emission.
     */
    val orgResourcesLoaded: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        // True once every one of the four org permissions has been answered.
        val observer = Observer<Any?> {
            value = listOf(operatorsForOrg, machinesForOrg, machineAssetsForOrg, implementsForOrg).all { it.value != null }
        }
        addSource(operatorsForOrg, observer)
        addSource(machinesForOrg, observer)
        addSource(machineAssetsForOrg, observer)
        addSource(implementsForOrg, observer)
    }
    // The four org permission answers under the names BreadcrumbObserver's orgResourcesLoaded check
    // reads; it needs all four non-null, as above.
    @JvmField val fieldLive: LiveData<*> = operatorsForOrg
    @JvmField val machineLive: LiveData<*> = machinesForOrg
    @JvmField val implementLive: LiveData<*> = machineAssetsForOrg
    @JvmField val guidanceLive: LiveData<*> = implementsForOrg
    /**
     * Posted from a background coroutine by completeSelectedWork, so it uses postValue rather than
     * setValue.
     */
    val bannerMessage: MutableLiveData<Event<BannerMessage>> = MutableLiveData()
    /** The work list filters of the selected work type. */
    val filterDefinitions = ArrayList<FilterDefinition<ZalmeLorListObject>>()
    /**
     * Assigned in the init block below. Reading either before that block runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workTypeFilter: FilterGroup
    lateinit var workStatusFilter: FilterGroup

    init {
        stateProvider = zalmeLorListSortUtil
        // The four work types, in this order. When nothing is selected, selectedWorkTypeFilter
        // falls back to the first of them, TILLAGE.
        workTypeFilter = FilterGroup("workType", FilterStorage(PREFS_FILE, "planTabWorkTypeFilter"), false)
        val workTypes = listOf(WorkType.TILLAGE, WorkType.SEEDING, WorkType.APPLICATION, WorkType.HARVEST)
        workTypeFilter.filters = workTypes.map {
            Filter(getApplication<Application>(), it.dtiWorkType, it.stringRes)
        }
        // Changes to the enabled work types and to the org's fields each push into filteredItems
        // through these observers. The season and status groups are added further down, once they
        // are set up.
        filteredItems.addSource(workTypeFilter.enabledFilterStringsLiveData, Observer(WorkTypeFilterApplier(this)))
        filteredItems.addSource(fields, Observer(ListConsumerLambda))
        // Seasons from next year back to two years ago
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val seasons = ArrayList<String>()
        // Example: in year Y this adds Y+1, Y, Y-1 and Y-2, newest first.
        for (year in currentYear + 1 downTo currentYear - 2) {
            seasons.add(year.toString())
        }
        seasonFilter.filters = seasons.map { Filter(it, it) }
        // Runs only when the group has no stored selection. first throws NoSuchElementException
        // unless lastSelectedSeason returns one of the four years, for example if the stored
        // season is older than Y-2.
        if (seasonFilter.selectedFilters.isEmpty()) {
            val lastSeason = lastSelectedSeason()
            seasonFilter.selectFilter(seasonFilter.filters.first { it.filterString == lastSeason })
        }
        // With nothing selected, the work type falls back through selectedWorkTypeFilter to the
        // first filter; applyWorkTypeFilter also posts its label.
        if (workTypeFilter.selectedFilters.isEmpty()) {
            val filter = selectedWorkTypeFilter()
            if (filter != null) {
                applyWorkTypeFilter(filter)
            }
        }
        // Registered after the default season is chosen above.
        filteredItems.addSource(seasonFilter.enabledFilterStringsLiveData, Observer(SetChangeHandler(this)))
        workStatusFilter = FilterGroup("workStatus", FilterStorage(PREFS_FILE, "planTabWorkStatusFilter"), false)
        // PLANNED comes first, so it is the default that selectedWorkStatusFilter returns when
        // nothing is selected.
        val statuses = listOf(WorkStatus.PLANNED, WorkStatus.COMPLETED)
        workStatusFilter.filters = statuses.map {
            Filter(getApplication<Application>(), it.workStatus)
        }
        filteredItems.addSource(workStatusFilter.enabledFilterStringsLiveData, Observer(FilterSetApplier(this)))
        // Default status selection also rebuilds the work-type filters through applyWorkStatusFilter.
        if (workStatusFilter.selectedFilters.isEmpty()) {
            val filter = selectedWorkStatusFilter()
            if (filter != null) {
                applyWorkStatusFilter(filter)
            }
        }
    }

    /**
     * Follows orgInfo; addButtonVisibility requires this value to be true.
     */
    val orgInfoDetails = orgInfo.switchMap { FieldSelectionMapper(this, 1).apply(it) as LiveData<Boolean> }
    /**
     * Disabled while selecting or completing, and re-enabled by any season emission, even during a
     * selection. It has no value until one of the sources emits.
     */
    val tabsEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(isInSelectionMode) { value = !it }
        addSource(getSelectedFieldLiveData()) { value = true }
    }
    /**
     * Becomes true on success or failure and false for any other sync state. The status is read
     * from the repository class, not from the injected repository instance.
     */
    val syncCompleted: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(WorkDefinitionRepository.syncStatus) { state ->
            value = state == SyncStatus.SYNC_SUCCESS || state == SyncStatus.SYNC_FAILURE
        }
    }
    /** True while any filter is selected. */
    val hasSelectedFilters: LiveData<Boolean> = selectedFilterNames.map { !it.isNullOrEmpty() }

    /** The selected season filter's string, or null when no season is selected. */
    fun getSelectedFilterString(): String? = seasonFilter.toFilterStrings().firstOrNull()

    /**
     * Counts from workDefinitions' current value, which is null before the list has loaded, giving
     * 0. The season defaults to the current calendar year. The work type has no default, so
     * first() throws NoSuchElementException when no work type string is enabled. With the feature
     * off, status is ignored and only work type and year must match.
     */
    fun visibleItemCount(): Int {
        val season = seasonFilter.toFilterStrings().firstOrNull()
            ?: Calendar.getInstance().get(Calendar.YEAR).toString()
        val workType = workTypeFilter.toFilterStrings().first()
        val works = workDefinitions.value
        return if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            if (selectedStatusIndex.value != 0) {
                works?.filter {
                    it.getWorkType().dtiWorkType.equals(workType, true) &&
                        it.getZalmeLorEntity().zalmeLor.year == season &&
                        it.getZalmeLorEntity().zalmeLor.workStatus == "COMPLETED"
                }?.size ?: 0
            } else {
                works?.filter {
                    it.getWorkType().dtiWorkType.equals(workType, true) &&
                        it.getZalmeLorEntity().zalmeLor.year == season &&
                        (it.getZalmeLorEntity().zalmeLor.workStatus == "PLANNED" ||
                            it.getZalmeLorEntity().zalmeLor.workStatus == "IN_PROGRESS")
                }?.size ?: 0
            }
        } else {
            works?.filter {
                it.getWorkType().dtiWorkType.equals(workType, true) &&
                    it.getZalmeLorEntity().zalmeLor.year == season
            }?.size ?: 0
        }
    }

    /**
     * Returns 0 only when no filter is selected and the search text is null or empty. Any selected
     * filter or any search text gives 1.
     */
    fun emptyStateIndex(): Int {
        var index = 1
        if (noFiltersSelected()) {
            if (getSearchText().isNullOrEmpty()) {
                index = 0
            }
        }
        return index
    }

    /**
     * The event is logged before delegating, so it is logged on every call, including a clear with
     * null.
     */
    override fun setSearchText(query: String?) {
        getApplication<MyOperationApplication>().analytics?.logEvent(null, "PLAN_WORK_LIST_SEARCH")
        super.setSearchText(query)
    }

    /**
     * Takes the last entry of selectedWorks and does nothing when nothing is selected.
     */
    fun emitSelectedWork() {
        val work = selectedWorks.value?.lastOrNull()
        if (work != null) {
            val zalmeLorEntity = work.getZalmeLorEntity()
            if (zalmeLorEntity != null) {
                createWorkEvent.value = Event(zalmeLorEntity)
            }
        }
    }

    /**
     * Turns off every selection, completion, edit and select-all flag and empties the selection;
     * it uses setValue, so it must run on the main thread. Edited works in listItems get their
     * saved priority back. Setting savedPriority to null then drops their entry from
     * savedPriorities, and finally the edited-priority map is emptied.
     */
    fun clearSelection() {
        isSelectionMode.value = false
        isCompleting.value = false
        isEditing.value = false
        isSelectAll.value = false
        isMultiSelectMode.value = false
        selectedWorks.value = ArrayList()
        val works = listItems.value
        if (works != null) {
            // Restore the saved priority of edited items
            works.filter { it.getZalmeLorEntity().zalmeLor.savedPriority != null }.forEach {
                it.getZalmeLorEntity().zalmeLor.priority = it.getZalmeLorEntity().zalmeLor.savedPriority
                it.getZalmeLorEntity().zalmeLor.savedPriority = null
            }
        }
        editedItems.clear()
    }

    /**
     * postValue delivers the request later, while the flags are cleared at once, and selectedWorks
     * itself is left as it was. A null selection posts nothing but still leaves selection mode and
     * logs the event.
     */
    fun deleteSelectedWorks() {
        val works = selectedWorks.value
        if (works != null) {
            deleteRequest.postValue(Event(works))
        }
        isSelectionMode.value = false
        isSelectAll.value = false
        logEvent("PLAN_DELETE_WORK")
    }

    /**
     * Joins the given work list with five org-scoped lookups through combineFlows and
     * WorkListCombiner. Each org lookup skips repeated equal values, the combining runs on the
     * provider's default dispatcher, and the final distinctUntilChanged stops an unchanged result
     * from reaching observers. asLiveData collects only while the result is observed.
     */
    fun combineWorkSources(
        orgId: String,
        workDefinitions: LiveData<*>
    ): LiveData<List<ZalmeLorListObject>> {
        val orgVarieties = varietyRepository.varietyDao.getVarietiesForOrg(orgId)
        val orgChemicals = chemicalRepository.chemicalDao.getChemicalsForOrg(orgId)
        val orgTankMixes = lorneTroRepository.lorneTroDao.getTankMixesForOrg(orgId)
        val orgPrescriptions = prescriptionRepository.prescriptionDao.getPrescriptionsForOrg(orgId)
        val orgGuidanceLines = guidanceLineRepository.guidanceLineDao.getGuidanceLinesForOrg(orgId)
        return combineFlows(
            workDefinitions.asFlow(),
            orgVarieties.asFlow().distinctUntilChanged(),
            orgChemicals.asFlow().distinctUntilChanged(),
            orgTankMixes.asFlow().distinctUntilChanged(),
            orgPrescriptions.asFlow().distinctUntilChanged(),
            orgGuidanceLines.asFlow().distinctUntilChanged(),
            WorkListCombiner(this, null)
        ).flowOn(dispatcherProvider.defaultDispatcher()).distinctUntilChanged().asLiveData() as LiveData<List<ZalmeLorListObject>>
    }

    /**
     * Open, so subclasses may override it. With the feature on, the list is queried again for each
     * status posted to workQuery, using the season current at that moment, and nothing is emitted
     * until workQuery has a value; a null status becomes an empty string. Otherwise the query uses
     * the org id and season held in orgAndSeason with an empty status, while combineWorkSources
     * gets the orgId argument.
     */
    open fun loadWorkDefinitions(orgId: String): LiveData<List<ZalmeLorListObject>> {
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            return workQuery.switchMap { status ->
                combineWorkSources(orgId, zalmeLorRepository.getWorkDefinitions(orgId, orgAndSeason.value?.second ?: "", status ?: ""))
            }
        }
        val selectedOrgId = orgAndSeason.value?.first ?: ""
        val season = orgAndSeason.value?.second ?: ""
        return combineWorkSources(orgId, zalmeLorRepository.getWorkDefinitions(selectedOrgId, season, ""))
    }

    /**
     * Picks the filters for a work type string and sets some groups' active flags as a side
     * effect: seeding turns the product and tank-mix groups off, and application turns them on.
     * Example: dtiTillage on the planned tab gives 7 + 1 = 8 filters, or 9 with the feature on. An
     * unknown string gives only those status filters, or none on the completed tab.
     */
    fun filtersForWorkType(dtiWorkType: String): ArrayList<FilterDefinition<ZalmeLorListObject>> {
        val definitions: ArrayList<FilterDefinition<ZalmeLorListObject>> = when (dtiWorkType) {
            "dtiHarvest" -> {
                cropFilter.genericListFilter.active = true
                varietyFilter.genericListFilter.active = true
                arrayListOf(
                    clientFilter, farmFilter, fieldFilter, cropFilter, varietyFilter, machineFilter,
                    implementFilter, operatorFilter, workOrderFilter
                )
            }
            "dtiSeeding" -> {
                cropFilter.genericListFilter.active = true
                varietyFilter.genericListFilter.active = true
                lorneTroFilter.genericListFilter.active = false
                productFilter.genericListFilter.active = false
                arrayListOf(
                    clientFilter, farmFilter, fieldFilter, cropFilter, varietyFilter, productFilter,
                    lorneTroFilter, machineFilter, implementFilter, operatorFilter, workOrderFilter
                )
            }
            "dtiApplication" -> {
                lorneTroFilter.genericListFilter.active = true
                productFilter.genericListFilter.active = true
                arrayListOf(
                    clientFilter, farmFilter, fieldFilter, productFilter, lorneTroFilter, machineFilter,
                    implementFilter, operatorFilter, workOrderFilter
                )
            }
            "dtiTillage" -> arrayListOf(
                clientFilter, farmFilter, fieldFilter, machineFilter, implementFilter, operatorFilter,
                workOrderFilter
            )
            else -> ArrayList()
        }
        if (isPlannedSelected()) {
            definitions.add(sentStatusFilter)
        }
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE) && isPlannedSelected()) {
            definitions.add(startedStatusFilter)
        }
        return definitions
    }

    /**
     * Returns an empty string when no org is current. Repository calls here pass it as is.
     */
    fun getOrgId(): String {
        return myOperationApplication.getCurrentOrg()?.id ?: ""
    }

    /**
     * The two arrays are filled separately and each skips nulls, so they may differ in length and
     * the same index need not refer to the same work. Example: of three works, one without an erid
     * and another without a field location give two ids in each array, not from the same two
     * works.
     */
    fun collectWorkIds(): Pair<Array<String>, Array<String>> {
        val workIds = ArrayList<String>()
        val fieldIds = ArrayList<String>()
        val works = selectedWorks.value
        if (works != null) {
            for (work in works) {
                val zalmeLorEntity = work.getZalmeLorEntity()
                val serverId = zalmeLorEntity.zalmeLor.erid
                if (serverId != null) {
                    workIds.add(serverId)
                }
                val fieldServerId = zalmeLorEntity.zalmeLor.location?.fieldServerId
                if (fieldServerId != null) {
                    fieldIds.add(fieldServerId)
                }
            }
        }
        return Pair(workIds.toTypedArray(), fieldIds.toTypedArray())
    }

    /**
     * Returns the machine server ids of every assignment of the selected works, with nulls dropped
     * and duplicates kept. It is empty when the selection is null.
     */
    fun collectOrderIds(): Array<String> {
        val works = selectedWorks.value
        if (works != null) {
            val operations = works.flatMap { it.zalmeLorWithEmbeds.zalmeLorEntity.workAssignments }
            return operations.mapNotNull { it.planWorkAssignment.machineServerId }.toTypedArray()
        }
        return arrayOf()
    }

    /**
     * The stored year defaults to 1000, so on first use the current year is greater; it is saved
     * as both year and season and returned. The same happens on the first call in each later year,
     * resetting the season. Within the same year the stored season is returned, or the current
     * calendar year when no season was stored.
     */
    fun lastSelectedSeason(): String {
        val year = DateTime.now().year
        if (year > sharedPreferences.getInt("myoperation.planTabfragment.lastVisitedYear", 1000)) {
            saveSelectedSeason(year, year.toString())
            return year.toString()
        }
        // The trailing dot in this key is part of the key. It must match the key written in
        // saveSelectedSeason exactly, or the stored season is never read back.
        return sharedPreferences.getString("myoperation.planTabfragment.lastSelectedSeason.", null)
            ?: Calendar.getInstance().get(Calendar.YEAR).toString()
    }

    /**
     * With nothing selected, this falls back to the first status filter, PLANNED as built in init.
     * It returns null when the selected string matches no filter or the group has no filters.
     */
    fun selectedWorkStatusFilter(): Filter? {
        val selected = workStatusFilter.toFilterStrings()
        val filters = workStatusFilter.filters
        return if (selected.isNotEmpty()) {
            val status = selected.first()
            filters.firstOrNull { it.filterString == status }
        } else {
            filters.firstOrNull()
        }
    }

    /**
     * The JvmName gives this getter a JVM name distinct from the getSelectedWorkType function
     * below.
     */
    @get:JvmName("selectedWorkTypeValue")
    val selectedWorkType: WorkType get() = getSelectedWorkType()

    /**
     * When no work type filter exists, it passes null to fromDtiWorkType.
     */
    fun getSelectedWorkType(): WorkType {
        return WorkType.fromDtiWorkType(selectedWorkTypeFilter()?.filterString)
    }

    fun selectedWorkTypeFilter(): Filter? {
        val selected = workTypeFilter.toFilterStrings()
        val filters = workTypeFilter.filters
        return if (selected.isNotEmpty()) {
            val workType = selected.first()
            filters.firstOrNull { it.filterString == workType }
        } else {
            filters.firstOrNull()
        }
    }

    /**
     * Locale.ROOT keeps the upper-casing independent of the device language. It returns an empty
     * string when no work type filter exists.
     */
    fun getSelectedWorkTypeName(): String {
        val filterString = selectedWorkTypeFilter()?.filterString
        if (filterString != null) {
            return WorkType.fromDtiWorkType(filterString).workName.uppercase(Locale.ROOT)
        }
        return ""
    }

    /**
     * The stored sort name is keyed by the status string. Planned defaults to PRIORITY and any
     * other status to LAST_UPDATED. valueOf throws IllegalArgumentException when the stored name
     * is not a SortField constant.
     */
    fun sortTypeFor(workStatus: WorkStatus): WorkDefinitionSort.SortField {
        val sortName = if (workStatus == WorkStatus.PLANNED) {
            sharedPreferences.getString(WorkStatus.PLANNED.workStatus, "PRIORITY")
        } else {
            sharedPreferences.getString(WorkStatus.COMPLETED.workStatus, "LAST_UPDATED")
        }
        return WorkDefinitionSort.SortField.valueOf(sortName ?: "PRIORITY")
    }

    /**
     * Relies on activeOrg holding a value, which happens only while activeOrg is observed, for
     * example through addButtonVisibility.
     */
    fun hasActiveOrg(): Boolean {
        return activeOrg.value != null
    }

    /**
     * An empty filter collection also gives true, since all is true for no elements.
     */
    fun noFiltersSelected(): Boolean {
        return filters.all { it.selectedFilters.isEmpty() }
    }

    /**
     * When no status filter exists at all, this counts as planned.
     */
    fun isPlannedSelected(): Boolean {
        val filterString = selectedWorkStatusFilter()?.filterString ?: "PLANNED"
        return filterString == "PLANNED"
    }

    fun logEvent(event: String) {
        getApplication<MyOperationApplication>().analytics?.logEvent(null, event)
    }

    /**
     * The selection is read before launching, so later selection changes do not affect this run.
     * The loop runs on GlobalScope, so it outlives this view model, and it posts results because
     * it runs off the main thread. Once a markWorkComplete call returns false, the && skips the
     * calls for the remaining works. A null selection counts as success.
     */
    fun completeSelectedWork() {
        val works = selectedWorks.value
        isCompleting.value = false
        GlobalScope.launch(dispatcherProvider.ioDispatcher()) {
            var allCompleted = true
            if (works != null) {
                for (work in works) {
                    val zalmeLorEntity = work.getZalmeLorEntity()
                    allCompleted = allCompleted &&
                        zalmeLorRepository.markWorkComplete(getOrgId(), zalmeLorEntity.zalmeLor.uuid)
                }
            }
            if (!allCompleted) {
                val message = getApplication<Application>().getString(R.string.IWP_COMPLETE_WORK_FAILURE)
                bannerMessage.postValue(Event(BannerMessage(MessageType.ERROR, message)))
            } else if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
                val message = if ((works?.size ?: 0) > 1) {
                    getApplication<Application>()
                        .getString(R.string.IWP_COMPLETED_SUCCESS_MESSAGE_FOR_WORK_PLANS)
                        .replace("{0}", works?.size.toString())
                } else {
                    getApplication<Application>().getString(R.string.IWP_COMPLETED_SUCCESS_MESSAGE_FOR_WORK_PLAN)
                }
                bannerMessage.postValue(Event(BannerMessage(MessageType.SUCCESS, message)))
            }
        }
    }

    /**
     * Uses only the first string of the set, and an empty set leaves the current filters in place.
     * The groups of the chosen definitions are passed to updateFilters.
     */
    fun updateFiltersForWorkType(selected: Set<String>) {
        if (selected.isNotEmpty()) {
            val definitions = filtersForWorkType(selected.first())
            // The work list filters are swapped out. The work type, season and work status groups
            // are kept apart from them.
            filterDefinitions.clear()
            filterDefinitions.addAll(definitions)
            val groups = ArrayList<FilterGroup>()
            for (definition in definitions) {
                groups.add(definition.genericListFilter)
            }
            updateFilters(groups)
        }
    }

    /**
     * Replaces the season selection with the given filter. With the feature on, the repository is
     * refreshed only when the new season differs from lastSelectedSeason, and that call may itself
     * save the current year. With the feature off, it always refreshes.
     */
    fun setWorkTypeFilter(filter: Filter) {
        seasonFilter.clearSelection()
        seasonFilter.selectFilter(filter)
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            if (filter.filterString != lastSelectedSeason()) {
                zalmeLorRepository.refresh(getOrgId())
            }
        } else {
            zalmeLorRepository.refresh(getOrgId())
        }
    }

    /**
     * The labels and workQuery are posted, so they update later. The filter group changes at once,
     * so updateFiltersForWorkType already sees the new status through isPlannedSelected.
     */
    fun applyWorkStatusFilter(filter: Filter) {
        workStatusFilter.clearSelection()
        workStatusFilter.selectFilter(filter)
        workStatusLabel.postValue(filter.displayString)
        workQuery.postValue(filter.filterString)
        updateFiltersForWorkType(workTypeFilter.toFilterStrings())
    }

    /**
     * Only the group and its label change here. Unlike applyWorkStatusFilter, this method does not
     * rebuild the work list filters.
     */
    fun applyWorkTypeFilter(filter: Filter) {
        workTypeFilter.clearSelection()
        workTypeFilter.selectFilter(filter)
        workTypeLabel.postValue(filter.displayString)
    }

    /**
     * Returns a new mapped LiveData on each call: the first enabled season string, or null when
     * none is enabled.
     */
    fun getSelectedFieldLiveData(): LiveData<String?> {
        return seasonFilter.enabledFilterStringsLiveData.map { it.firstOrNull() }
    }

    /**
     * The started/completed feature flag decides which list screen type is returned.
     */
    override fun createFilterModel(): ListScreen {
        return if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            ListScreen.PLAN_COMPLETED
        } else {
            ListScreen.PLAN
        }
    }

    /**
     * Two separate edits, each written with apply, so both are saved in the background.
     */
    fun saveSelectedSeason(year: Int, lastSelectedSeason: String) {
        sharedPreferences.edit().putString("myoperation.planTabfragment.lastSelectedSeason.", lastSelectedSeason).apply()
        sharedPreferences.edit().putInt("myoperation.planTabfragment.lastVisitedYear", year).apply()
    }

    /**
     * Counts individual selected options across all groups. Example: two fields and one operator
     * selected give 3.
     */
    override fun activeFilterCount(): Int {
        return filters.map { it.selectedFilters }.flatten().size
    }

    /**
     * Builds a new MediatorLiveData on each call, and it has no value until a source emits. While
     * it is observed, it also keeps activeOrg and orgInfoDetails active, so hasActiveOrg reads a
     * current value in the observer.
     */
    fun addButtonVisibility(): MediatorLiveData<Boolean> {
        val state = MediatorLiveData<Boolean>()
        // The add button shows while the user may modify work, may see all fields, and no
        // selection is in progress.
        val observer = Observer<Any?> {
            state.value = hasActiveOrg() && orgInfoDetails.value == true &&
                isSelectionMode.value != true && isCompleting.value != true && isSelectAll.value != true
        }
        state.addSource(activeOrg, observer)
        state.addSource(isSelectionMode, observer)
        state.addSource(isCompleting, observer)
        state.addSource(orgInfoDetails, observer)
        state.addSource(isSelectAll, observer)
        return state
    }

    /**
     * With more than one work selected, this clears everything, including edit and completion
     * modes. With zero or one selected, it selects every filtered item. Example: two selected are
     * cleared; one selected becomes a select-all.
     */
    fun toggleCompleteSelection() {
        val selectedCount = selectedWorks.value?.size ?: 0
        if (selectedCount > 1) {
            clearSelection()
            isSelectAll.value = false
        } else {
            isSelectAll.value = true
            selectedWorks.value = filteredItems.value
        }
    }

    /**
     * Crop names are localized through UnitLabels, so search matches the displayed name. workOrder
     * is added whenever the item is non-null.
     */
    override fun getSearchableStrings(item: ZalmeLorListObject?): List<String> {
        val terms = ArrayList<String>()
        if (item != null) {
            val field = item.getField()
            if (field != null) {
                field.name?.let { terms.add(it) }
                field.clientName?.let { terms.add(it) }
                field.farmName?.let { terms.add(it) }
            }
            val cropName = item.cropName
            if (cropName != null) {
                terms.add(UnitLabels.getUnitName(myOperationApplication, cropName))
            }
            item.chemicalNames?.forEach { terms.add(it) }
            item.varietyNames?.forEach { terms.add(it) }
            terms.add(item.workOrder)
        }
        return terms
    }

    /**
     * Returns the current work type's filters and registers filteredItems sources that refill each
     * filter's options whenever the matching data changes. Most option lists are rebuilt in full
     * on each emission, so options for data no longer loaded disappear.
     */
    override fun createFilters(): List<FilterDefinition<ZalmeLorListObject>> {
        val definitions = filtersForWorkType(getSelectedWorkType().dtiWorkType)
        val comparator = FilterComparator()
        filteredItems.addSource(fieldsInWork) { fieldList ->
            val fieldGroup = fieldFilter.genericListFilter
            // Field options pair server id and name, while client and farm options use the name as
            // both value and label. distinct removes equal filters before sorting with
            // FilterDisplayComparator.
            fieldGroup.filters = (
                fieldList.map { Filter(it.serverId, it.name ?: "") }.distinct().sortedWith(comparator)
            )
            val clientGroup = clientFilter.genericListFilter
            clientGroup.filters = (
                fieldList.mapNotNull { it.clientName }.map { Filter(it, it) }.distinct().sortedWith(comparator)
            )
            val farmGroup = farmFilter.genericListFilter
            farmGroup.filters = (
                fieldList.mapNotNull { it.farmName }.map { Filter(it, it) }.distinct().sortedWith(comparator)
            )
        }
        filteredItems.addSource(machines) { machineList ->
            machineFilter.genericListFilter.filters = (machineList.map { Filter(it.serverId, it.name) })
        }
        // Duplicate server ids keep their first entry, and a null server id becomes an empty value
        // string.
        filteredItems.addSource(implementList) { implementsList ->
            implementFilter.genericListFilter.filters = (
                implementsList.distinctBy { it.serverId }.map { Filter(it.serverId ?: "", it.name) }
            )
        }
        // The label is the given name and family name joined by a space.
        filteredItems.addSource(operators) { operatorList ->
            operatorFilter.genericListFilter.filters = (operatorList.map { Filter(it.id, "${it.givenName} ${it.familyName}") })
        }
        filteredItems.addSource(cropNames) { cropNameList ->
            val cropGroup = cropFilter.genericListFilter
            // Crop names are localized first and then sorted alphabetically, so the order follows
            // the displayed text.
            val localizedNames = cropNameList.map { UnitLabels.getUnitName(myOperationApplication, it) }
            cropGroup.filters = (localizedNames.sorted().map { Filter(it, it) })
        }
        // Varieties without a server id are left out.
        filteredItems.addSource(varieties) { varietyList ->
            varietyFilter.genericListFilter.filters = (
                varietyList.distinctBy { it.serverId }.mapNotNull { variety ->
                    variety.serverId?.let { Filter(it, variety.name) }
                }
            )
        }
        filteredItems.addSource(workOrders) { workOrderList ->
            workOrderFilter.genericListFilter.filters = (workOrderList.map { Filter(it, it) })
        }
        filteredItems.addSource(chemicals) { daldeRix ->
            productFilter.genericListFilter.filters = (
                daldeRix.distinctBy { it.serverId }.map { Filter(it.serverId ?: "", it.name) }
            )
        }
        filteredItems.addSource(tankMixes) { lorneTroList ->
            lorneTroFilter.genericListFilter.filters = (
                lorneTroList.distinctBy { it.serverId }.map { Filter(it.serverId ?: "", it.name) }
            )
        }
        // The statuses are sorted in their natural order and labelled with their localized
        // strings.
        filteredItems.addSource(sentStatuses) { sentStatus ->
            sentStatusFilter.genericListFilter.filters = (
                sentStatus.sorted().map {
                    Filter(it.name, it.localizedString(getApplication<Application>()))
                }
            )
        }
        // The started-status options exist only with the feature on.
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            filteredItems.addSource(workStatuses) { statusList ->
                if (isPlannedSelected()) {
                    val statusGroup = startedStatusFilter.genericListFilter
                    val statusFilters = statusList.map { status ->
                        if (status == WorkStatus.IN_PROGRESS.workStatus) {
                            Filter(
                                status,
                                getApplication<MyOperationApplication>().getString(R.string.IWP_WORK_STATUS_STARTED)
                            )
                        } else {
                            Filter(
                                status,
                                getApplication<MyOperationApplication>().getString(R.string.IWP_WORK_STATUS_NOT_STARTED)
                            )
                        }
                    }
                    statusGroup.filters = (
                        statusFilters.filter { it.filterString != "COMPLETED" }.sortedWith(FilterDisplayComparator())
                    )
                }
            }
        }
        return definitions
    }

    /**
     * The unfiltered list is the combined work list itself.
     */
    override fun createSourceItems(): LiveData<List<ZalmeLorListObject>> {
        return workDefinitions
    }

    /**
     * The list shows the selected work type's work of the selected status tab, as
     * visibleItemCount counts it: the planned tab also shows work in progress.
     */
    override fun transformItems(items: List<ZalmeLorListObject>): List<ZalmeLorListObject> {
        // Example: on the planned tab, PLANNED and IN_PROGRESS works pass and COMPLETED works do
        // not; on the completed tab only COMPLETED works pass. Work types are compared ignoring
        // case, and with no work type selected every type passes.
        val workType = workTypeFilter.toFilterStrings().firstOrNull()
        val planned = isPlannedSelected()
        return items.filter {
            (workType == null || it.getWorkType().dtiWorkType.equals(workType, true)) &&
                (it.getZalmeLorEntity().zalmeLor.workStatus == "COMPLETED") != planned
        }
    }

    /** The season chosen in the season filter, else the stored one. */
    fun resolveSelectedYear(): String = seasonFilter.toFilterStrings().firstOrNull() ?: lastSelectedSeason()

    /**
     * Refreshes the repository for the current org, or with an empty id when no org is current.
     */
    fun refresh() {
        zalmeLorRepository.refresh(getOrgId())
    }

    /** Selects, in every filter, the filters whose string is in filterStrings. */
    fun applyFilterSet(filterStrings: Set<String>) {
        // Adds to the existing selection without clearing it, and strings that match no option are
        // ignored.
        filters.forEach { group ->
            group.filters.filter { it.filterString in filterStrings }.forEach { group.selectFilter(it) }
        }
        setupSources()
        refreshSearch()
    }

    /** Logs a plan tab event by name. */
    fun emitUiMessage(event: String) {
        logEvent(event)
    }

    fun logPermissions() {
        PlanTabLogPermissionsCoroutine(this).logPermissions()
    }

    /**
     * Runs on the io dispatcher and suspends the caller until it is done.
     */
    suspend fun markMoveToPlan(works: List<ZalmeLorListObject>?) {
        withContext(dispatcherProvider.io) { PlanTabMarkMoveToPlanCoroutine(works, this@PlanTabViewModel).markMoveToPlanSelected() }
    }

    suspend fun createFieldOperation(fieldOperation: FieldOperation, selectedFieldOperationId: String?) {
        // The three-argument call resolves to a function other than this two-parameter member, so
        // it does not recurse.
        withContext(dispatcherProvider.io) { createFieldOperation(this@PlanTabViewModel, fieldOperation, selectedFieldOperationId) }
    }

    companion object {
        /**
         * The same preferences file name that the secondary constructor opens; the season, work
         * type and status groups each store under their own key in it.
         */
        const val PREFS_FILE = "myoperation.plantabfragment.prefs.file"
        /**
         * unitLabels is this same instance under a second name.
         */
        @JvmField val cropNameResolver = UnitLabels()
        @JvmField val unitLabels = cropNameResolver
        /**
         * These are the same seven permissions as BASIC_PERMISSIONS plus VIEW_ALL_FIELDS and
         * MANUAL_SHARED_FIELDS.
         */
        @JvmField val FULL_PERMISSIONS: List<String> = listOf(
            "VIEW_WORK", "VIEW_OPERATORS", "VIEW_FIELD_LIST_API",
            "VIEW_EQUIPMENT_LIST_API", "VIEW_PRODUCT_LIST_API", "VIEW_FILE_LIST_API", "PRESCRIPTION_FILES",
            "VIEW_ALL_FIELDS", "MANUAL_SHARED_FIELDS"
        )
        /**
         * Each entry is also in FULL_PERMISSIONS, in the same order.
         */
        @JvmField val BASIC_PERMISSIONS: List<String> = listOf(
            "VIEW_WORK", "VIEW_OPERATORS", "VIEW_FIELD_LIST_API",
            "VIEW_EQUIPMENT_LIST_API", "VIEW_PRODUCT_LIST_API", "VIEW_FILE_LIST_API", "PRESCRIPTION_FILES"
        )
    }

    /** Priorities kept while the plan list is reordered, by plan uuid; clearSelection restores them. */
    private val savedPriorities = HashMap<String, Double?>()
    /**
     * Storing null removes the uuid's entry, so the map holds only works with a pending saved
     * priority. These extensions are private and visible only inside this class.
     */
    private var app.model.ZalmeLor.savedPriority: Double?
        get() = savedPriorities[uuid]
        set(value) { if (value == null) savedPriorities.remove(uuid) else savedPriorities[uuid] = value }
    /** A plan's priority is its sequence number. */
    private var app.model.ZalmeLor.priority: Double?
        get() = sequenceNumber
        set(value) { sequenceNumber = value }
}

// The org-scoped and by-id lookups this view model combines, on the DAO queries that serve them.
private fun app.data.dao.WorkDao.getTankMixesByIds(serverIds: List<String>) = observeWorkList(serverIds)
private fun app.data.dao.WorkDao.getTankMixesForOrg(orgId: String) = observeWorkOwner(orgId)
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.OrderDao.getVarietiesByIds(serverIds: List<String>) =
    saveOrders(serverIds as List<app.model.VarietyEntity>) as LiveData<List<app.model.VarietyEntity>>
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.OrderDao.getVarietiesForOrg(orgId: String) = loadOrder(orgId) as LiveData<List<app.model.VarietyEntity>>
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.SummaryDao.getChemicalsForOrg(orgId: String) = fetchSummaryLatest(orgId) as LiveData<List<ChemicalEntity>>
/**
 * The !! throws NullPointerException when localDao is null, so combineWorkSources needs it set
 * before it runs.
 */
private val PrescriptionRepository.prescriptionDao get() = localDao!!
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.ItemRepository.getPrescriptionsForOrg(orgId: String) = loadItem(orgId) as LiveData<List<app.model.FileEntity>>
@Suppress("UNCHECKED_CAST")
private fun app.data.dao.ZalmeLorDao.getGuidanceLinesForOrg(orgId: String) = fetchZalmeLor(orgId) as LiveData<List<String>>
/** A tank mix's server id is its org-unique id. */
private val app.model.LorneTroEntity.serverId get() = orgUniqueId
