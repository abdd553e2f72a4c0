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
import com.wellatec.myoperations.operations.operationdetails.machine_adjust.SelectionModeObserver
import com.wellatec.myoperations.utility.DispatcherProvider
import com.wellatec.myoperations.utility.ConsumableValue as Event
import com.wellatec.myoperations.utility.NetworkStateUtil
import com.wellatec.myoperations.utility.UserLocationUtility
import crops.CropNameObserver
import entity.FieldSummary
import entity.Implement
import entity.Machine
import entity.Operator
import entity.WorkDefinitionWithOperations
import features.FeatureFlag as Feature
import features.FeatureFlags as FeatureToggles
import fielddata.FieldTransforms
import fieldsync.FieldsManager
import filtering.FilterComparator
import filtering.FilterDefinition
import filtering.FilterGroup
import filtering.SwitchFilterGroup
import flows.combineFlows
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listing.ListScreen
import app.dispatch4.ListViewModel
import listing.MachineSourceTransforms
import messaging.UiMessageService
import org.joda.time.DateTime
import orgstate.OrgMappers
import planfilter.SeasonFilterDefinition
import planfilter.WorkStatusFilterDefinition
import planfilter.WorkTypeFilterDefinition
import repository.ChemicalRepository
import repository.FieldOperationsRepository
import app.repository.FieldsRepository
import app.repository.GuidanceLineRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import app.repository.OperatorRepository
import app.repository.PermissionsRepository
import app.repository.PrescriptionRepository
import app.repository.LorneTroRepository
import repository.VarietyRepository
import repository.WorkDefinitionRepository
import selection.SelectionMappers
import sendstatus.SentStatusTransforms
import shared.ActionStateObserver
import shared.CropNameResolver
import shared.DeleteStateObserver
import shared.OrgDataObserver
import shared.WorkStatusTransforms
import sorting.WorkDefinitionListSortUtil
import sorting.WorkDefinitionSort
import statussort.SentStatusComparator
import sync.SyncState
import transforms.OperatorSourceTransforms
import transforms.TankMixSourceTransforms
import transforms.VarietySourceTransforms
import machine.status.WorkStatus
import machine.status.WorkType
import elvenex.ClientElveNex
import app.elvenex.CropElveNex
import elvenex.FarmElveNex
import elvenex.FieldElveNex
import elvenex.ImplementElveNex
import elvenex.MachineElveNex
import app.elvenex.OperatorElveNex
import app.elvenex.ProductElveNex
import app.elvenex.SentStatusElveNex
import elvenex.StartedStatusElveNex
import app.elvenex.LorneTroElveNex
import elvenex.TillageElveNex
import app.elvenex.VarietyElveNex
import elvenex.WorkListFilter
import app.elvenex.WorkOrderElveNex
import java.util.Calendar
import java.util.Locale

open class PlanTabViewModel(
    val myOperationApplication: MyOperationApplication,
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
    val uiMessageService: UiMessageService,
    val networkStateUtil: NetworkStateUtil,
    val sharedPreferences: SharedPreferences
) : ListViewModel<ZalmeLorListObject>(myOperationApplication) {
    val userLocation: UserLocationUtility.LocationLiveData = userLocationUtility.locationLiveData
    val isCompleteMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val workTypeLabel: MutableLiveData<String> = MutableLiveData("")
    val workStatusLabel: MutableLiveData<String> = MutableLiveData("")
    val actionResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val selectedZalmeLor: MutableLiveData<Event<WorkDefinitionWithOperations>> = MutableLiveData()
    val isEditMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Repeated identical values of isEditMode are not delivered to observers of editMode.
     */
    val editMode = isEditMode.distinctUntilChanged()
    val isDeleteMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val fieldFilter = FieldElveNex(getApplication())
    val clientFilter = ClientElveNex(getApplication())
    val farmFilter = FarmElveNex(getApplication())
    val operatorFilter = OperatorElveNex(getApplication())
    val workOrderFilter = WorkOrderElveNex(getApplication())
    val cropFilter = CropElveNex(getApplication())
    val varietyFilter = VarietyElveNex(getApplication())
    val productFilter = ProductElveNex(getApplication())
    val lorneTroFilter = LorneTroElveNex(getApplication())
    val tillageFilter = TillageElveNex(getApplication())
    val brinoRel = MachineElveNex(getApplication())
    val sentStatusFilter = SentStatusElveNex(getApplication())
    val startedStatusFilter = StartedStatusElveNex(getApplication())
    val implementFilter = ImplementElveNex(getApplication())
    val chemicalIds: MutableLiveData<List<String>> = MutableLiveData()
    val varietyIds: MutableLiveData<List<String>> = MutableLiveData()
    val lorneTroIds: MutableLiveData<List<String>> = MutableLiveData()
    val selectedWorkStatus: MutableLiveData<String> = MutableLiveData()
    val selectedStatusIndex: MutableLiveData<Int> = MutableLiveData(0)
    val deleteRequest: MutableLiveData<Event<List<ZalmeLorListObject>>> = MutableLiveData()
    /**
     * Each delete request switches to a new source built from that request.
     */
    val deleteResult = deleteRequest.switchMap(PlanTabTransforms(this, 0))
    val obreNia = myOperationApplication.selectedOrg.distinctUntilChanged().map(OrgMappers(2))
    val seasonFilterDefinition = SeasonFilterDefinition(getApplication())
    val seasonFilter: FilterGroup = seasonFilterDefinition.filterGroup()

    init {
        MutableLiveData(true)
    }

    val editedItems: LinkedHashMap<String, String> = LinkedHashMap()
    val isAllSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    val deleteMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val messageCode: MutableLiveData<Event<Int>> = MutableLiveData()
    val orgAndSeason: MediatorLiveData<Pair<String?, String?>> = MediatorLiveData<Pair<String?, String?>>().apply {
        // This starts as ("", ""), so observers of the pair get a value before any org or season
        // arrives.
        value = Pair("", "")
        // A null org is ignored, so the pair keeps the previous org id. Only a non-null org
        // replaces the first element.
        addSource(myOperationApplication.selectedOrg) { org ->
            if (org != null) {
                val id = org.id
                value = Pair(id, value?.second ?: "")
            }
        }
        // A season change keeps the current org id and replaces only the second element, which may
        // be null.
        addSource(selectedSeason()) { season ->
            value = Pair(value?.first ?: "", season)
        }
    }
    val workDefinitions: LiveData<List<ZalmeLorListObject>> =
        orgAndSeason.distinctUntilChanged().switchMap(WorkListTransforms(this, 1))
    val isMultiSelectMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val selectedWorks: MutableLiveData<List<ZalmeLorListObject>> =
        MutableLiveData<List<ZalmeLorListObject>>().apply {
            value = ArrayList()
        }
    val fields = fieldsRepository.dataSource.fields.switchMap(FieldTransforms(fieldsRepository, 3))
    val workOrders: LiveData<List<String>>
    val cropNames: MediatorLiveData<List<String>>
    val fieldsInWork: MediatorLiveData<List<FieldSummary>>
    val operators: LiveData<List<Operator>>
    val machines: LiveData<List<Machine>>
    val implementList: MediatorLiveData<List<Implement>>

    init {
        val operatorSource = orgAndSeason.distinctUntilChanged().switchMap(OperatorSourceTransforms(this, 11))
        val machineSource = orgAndSeason.distinctUntilChanged().switchMap(MachineSourceTransforms(this, 9))
        val implementSource = orgAndSeason.distinctUntilChanged().switchMap(PlanTabTransforms(this, 2))
        workOrders = orgAndSeason.distinctUntilChanged().switchMap(WorkOrderTransforms(this, 1))
        cropNames = MediatorLiveData<List<String>>().apply {
            value = ArrayList()
            addSource(workDefinitions, CropNameObserver(this@PlanTabViewModel, this, 2))
        }
        fieldsInWork = MediatorLiveData<List<FieldSummary>>().apply {
            value = ArrayList()
            addSource(workDefinitions, FieldListObserver(this@PlanTabViewModel, this, 0))
        }
        operators = operatorSource.switchMap(OperatorTransforms(this, 0))
        machines = machineSource.switchMap(MachineTransforms(this, 0))
        val machineAssets = implementSource.switchMap(MachineAssetTransforms(this, 0))
        val implementsForWork = implementSource.switchMap(ImplementTransforms(this, 0))
        implementList = MediatorLiveData<List<Implement>>().apply {
            value = emptyList()
            // Machines are listed as implements as well
            addSource(machineAssets) { machineList ->
                val current = value?.toMutableList() ?: ArrayList()
                if (machineList != null) {
                    for (machine in machineList) {
                        current.add(implementRepository.toImplement(machine))
                    }
                }
                value = current
            }
            addSource(implementsForWork) { implementsList ->
                val current = value?.toMutableList() ?: ArrayList()
                if (implementsList != null) {
                    current.addAll(implementsList)
                }
                value = current
            }
        }
    }

    val chemicals = chemicalIds.switchMap(ChemicalTransforms(this, 0))
    val tankMixes = lorneTroIds.switchMap(TankMixSourceTransforms(this, 5))
    val varieties = varietyIds.switchMap(VarietySourceTransforms(this, 8))
    val sentStatuses = orgAndSeason.distinctUntilChanged().switchMap(SentStatusTransforms(this, 5))
    val workStatuses = orgAndSeason.distinctUntilChanged().switchMap(WorkListTransforms(this, 0))
    val deleteState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
        val observer = DeleteStateObserver(this, this@PlanTabViewModel, 2)
        addSource(isDeleteMode, observer)
        addSource(isAllSelected, observer)
    }
    val isInSelectionMode: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        val observer = SelectionModeObserver(this, this@PlanTabViewModel, 1)
        addSource(isDeleteMode, observer)
        addSource(isCompleteMode, observer)
    }
    val orgDetails = getApplication<MyOperationApplication>().selectedOrg.switchMap(PlanTabTransforms(this, 1))
    val orgInfo = getApplication<MyOperationApplication>().selectedOrg.switchMap(WorkOrderTransforms(this, 0))
    val operatorsForOrg = getApplication<MyOperationApplication>().selectedOrg.switchMap(OperatorTransforms(this, 1))
    val machinesForOrg = getApplication<MyOperationApplication>().selectedOrg.switchMap(MachineTransforms(this, 1))
    val machineAssetsForOrg =
        getApplication<MyOperationApplication>().selectedOrg.switchMap(MachineAssetTransforms(this, 1))
    val implementsForOrg = getApplication<MyOperationApplication>().selectedOrg.switchMap(ImplementTransforms(this, 1))
    val orgResourcesLoaded: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        val observer = OrgDataObserver(this, this@PlanTabViewModel, 1)
        addSource(operatorsForOrg, observer)
        addSource(machinesForOrg, observer)
        addSource(machineAssetsForOrg, observer)
        addSource(implementsForOrg, observer)
    }
    val bannerMessage: MutableLiveData<Event<BannerMessage>> = MutableLiveData()
    lateinit var belraBex: FilterGroup
    lateinit var workStatusFilter: FilterGroup

    init {
        sortUtil = zalmeLorListSortUtil
        val workTypeDefinition: FilterDefinition<ZalmeLorListObject> =
            WorkTypeFilterDefinition(getApplication())
        filterDefinitions.add(workTypeDefinition)
        belraBex = workTypeDefinition.filterGroup()
        val workTypes = listOf(WorkType.TILLAGE, WorkType.SEEDING, WorkType.APPLICATION, WorkType.HARVEST)
        belraBex.setFilters(workTypes.map {
            Filter(getApplication<Application>(), it.dtiWorkType, it.stringRes)
        })
        filteredItems.addSource(belraBex.selection, Observer(WorkTypeSelectionListener(this)))
        filteredItems.addSource(fields, Observer(FieldsChangeListener))
        filterDefinitions.add(seasonFilterDefinition)
        // Seasons from next year back to two years ago
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val seasons = ArrayList<String>()
        // Builds the seasons from newest to oldest. For current year Y the list is Y+1, Y, Y-1,
        // Y-2, and that order is the order of the filters.
        for (year in currentYear + 1 downTo currentYear - 2) {
            seasons.add(year.toString())
        }
        seasonFilter.setFilters(seasons.map { Filter(it, it) })
        // Restores the stored season only when nothing is selected yet.
        if (seasonFilter.selectedFilters().isEmpty()) {
            val lastSeason = lastSelectedSeason()
            // This first { } throws NoSuchElementException unless lastSelectedSeason() returns one
            // of the four seasons built above, so a stored season outside that window must not
            // reach this line.
            seasonFilter.select(seasonFilter.filters.first { it.filterString == lastSeason })
        }
        // Selects the work type only when none is selected yet. An empty filter list leaves it
        // unselected.
        if (belraBex.selectedFilters().isEmpty()) {
            val filter = selectedBelraBex()
            if (filter != null) {
                selectWorkType(filter)
            }
        }
        filteredItems.addSource(seasonFilter.selection, Observer(SeasonSelectionListener(this)))
        val workStatusDefinition: FilterDefinition<ZalmeLorListObject> =
            WorkStatusFilterDefinition(getApplication())
        filterDefinitions.add(workStatusDefinition)
        workStatusFilter = workStatusDefinition.filterGroup()
        val statuses = listOf(WorkStatus.PLANNED, WorkStatus.COMPLETED)
        workStatusFilter.setFilters(statuses.map {
            Filter(getApplication<Application>(), it.workStatus, it.workStatus)
        })
        filteredItems.addSource(workStatusFilter.selection, Observer(WorkStatusSelectionListener(this)))
        // Default status selection also rebuilds the work-type filters through selectWorkStatus.
        if (workStatusFilter.selectedFilters().isEmpty()) {
            val filter = selectedWorkStatusFilter()
            if (filter != null) {
                selectWorkStatus(filter)
            }
        }
    }

    val orgInfoDetails = orgInfo.switchMap(ChemicalTransforms(this, 1))
    val isActionEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // A change of selection mode sets this to its inverse, and any season change sets it back
        // to true.
        addSource(isInSelectionMode) { value = !it }
        addSource(selectedSeason()) { value = true }
    }
    val isSyncFinished: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(WorkDefinitionRepository.syncStatus) { state ->
            value = state == SyncState.SYNC_SUCCESS || state == SyncState.SYNC_FAILURE
        }
    }

    override fun visibleItemCount(): Int {
        // The season falls back to the current calendar year when nothing is selected. A null work
        // list gives a count of 0.
        val season = seasonFilter.selection.value?.firstOrNull()
            ?: Calendar.getInstance().get(Calendar.YEAR).toString()
        // first() throws NoSuchElementException when no work type is selected, so a work type must
        // be selected before this is called.
        val workType = belraBex.selectedFilters().first()
        val works = workDefinitions.value
        return if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            // A null index counts as non-zero here, so it takes the COMPLETED branch. Index 0
            // counts both PLANNED and IN_PROGRESS works as planned.
            if (selectedStatusIndex.value != 0) {
                works?.filter {
                    it.workType.dtiWorkType.equals(workType, true) &&
                        it.zalmeLorEntity.zalmeLor.season == season &&
                        it.zalmeLorEntity.zalmeLor.status == "COMPLETED"
                }?.size ?: 0
            } else {
                works?.filter {
                    it.workType.dtiWorkType.equals(workType, true) &&
                        it.zalmeLorEntity.zalmeLor.season == season &&
                        (it.zalmeLorEntity.zalmeLor.status == "PLANNED" ||
                            it.zalmeLorEntity.zalmeLor.status == "IN_PROGRESS")
                }?.size ?: 0
            }
        } else {
            works?.filter {
                it.workType.dtiWorkType.equals(workType, true) &&
                    it.zalmeLorEntity.zalmeLor.season == season
            }?.size ?: 0
        }
    }

    override fun emptyStateIndex(): Int {
        // Index 0 applies only when no filter is selected and the search query is empty. Any
        // filter or any search text gives 1.
        var index = 1
        if (noFiltersSelected()) {
            if (searchQuery().isNullOrEmpty()) {
                index = 0
            }
        }
        return index
    }

    override fun search(query: String?) {
        // The search is logged before it is passed to the base class.
        getApplication<MyOperationApplication>().analytics?.logEvent(null, "PLAN_WORK_LIST_SEARCH")
        super.search(query)
    }

    fun openLastSelected() {
        val work = selectedWorks.value?.lastOrNull()
        if (work != null) {
            val zalmeLorEntity = work.zalmeLorEntity
            if (zalmeLorEntity != null) {
                selectedZalmeLor.value = Event(zalmeLorEntity)
            }
        }
    }

    fun clearSelection() {
        isDeleteMode.value = false
        isCompleteMode.value = false
        isEditMode.value = false
        isAllSelected.value = false
        isMultiSelectMode.value = false
        // A fresh list is assigned rather than clearing the current one, so observers see a new
        // value.
        selectedWorks.value = ArrayList()
        val works = items.value
        if (works != null) {
            // Restore the saved priority of edited items
            works.filter { it.zalmeLorEntity.zalmeLor.savedPriority != null }.forEach {
                // Restores each edited item's priority from savedPriority and clears the saved
                // copy. A later clear therefore does not restore it again.
                it.zalmeLorEntity.zalmeLor.priority = it.zalmeLorEntity.zalmeLor.savedPriority
                it.zalmeLorEntity.zalmeLor.savedPriority = null
            }
        }
        editedItems.clear()
    }

    fun deleteSelected() {
        val works = selectedWorks.value
        if (works != null) {
            // A null selection sends no request, but the modes are still reset and the event is
            // still logged.
            deleteRequest.postValue(Event(works))
        }
        // The delete request goes out before the modes are reset. postValue delivers it later on
        // the main thread.
        isDeleteMode.value = false
        isAllSelected.value = false
        logEvent("PLAN_DELETE_WORK")
    }

    fun combineWorkDefinitions(
        orgId: String,
        workDefinitions: LiveData<*>
    ): LiveData<List<ZalmeLorListObject>> {
        val orgVarieties = varietyRepository.varietyDao.getVarietiesForOrg(orgId)
        val orgChemicals = chemicalRepository.chemicalDao.getChemicalsForOrg(orgId)
        val orgTankMixes = lorneTroRepository.lorneTroDao.getTankMixesForOrg(orgId)
        val orgPrescriptions = prescriptionRepository.prescriptionDao.getPrescriptionsForOrg(orgId)
        val orgGuidanceLines = guidanceLineRepository.guidanceLineDao.getGuidanceLinesForOrg(orgId)
        // Each org-scoped source is de-duplicated, so re-emitting an unchanged list does not rerun
        // WorkListCombiner. The combining runs on the default dispatcher, and only changed results
        // reach the LiveData.
        return combineFlows(
            workDefinitions.asFlow(),
            orgVarieties.asFlow().distinctUntilChanged(),
            orgChemicals.asFlow().distinctUntilChanged(),
            orgTankMixes.asFlow().distinctUntilChanged(),
            orgPrescriptions.asFlow().distinctUntilChanged(),
            orgGuidanceLines.asFlow().distinctUntilChanged(),
            WorkListCombiner(this, null)
        ).flowOn(dispatcherProvider.defaultDispatcher()).distinctUntilChanged().asLiveData()
    }

    open fun workDefinitionsForOrg(orgId: String): LiveData<List<ZalmeLorListObject>> {
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            return selectedWorkStatus.switchMap(WorkStatusTransforms(this, orgId, 1))
        }
        // On this path the repository query uses the org and season held in orgAndSeason, while
        // the org-scoped lookups in combineWorkDefinitions use orgId.
        val selectedOrgId = orgAndSeason.value?.first ?: ""
        val season = orgAndSeason.value?.second ?: ""
        return combineWorkDefinitions(orgId, zalmeLorRepository.getWorkDefinitions(selectedOrgId, season, ""))
    }

    fun filtersForWorkType(dtiWorkType: String): ArrayList<FilterDefinition<ZalmeLorListObject>> {
        val definitions: ArrayList<FilterDefinition<ZalmeLorListObject>> = when (dtiWorkType) {
            "dtiHarvest" -> {
                cropFilter.filterGroup().visible = true
                varietyFilter.filterGroup().visible = true
                arrayListOf(
                    clientFilter, farmFilter, fieldFilter, cropFilter, varietyFilter, brinoRel,
                    implementFilter, operatorFilter, workOrderFilter
                )
            }
            "dtiSeeding" -> {
                // Seeding lists the product and tank mix filters but hides their groups. An
                // earlier application selection had made them visible.
                cropFilter.filterGroup().visible = true
                varietyFilter.filterGroup().visible = true
                lorneTroFilter.filterGroup().visible = false
                productFilter.filterGroup().visible = false
                arrayListOf(
                    clientFilter, farmFilter, fieldFilter, cropFilter, varietyFilter, productFilter,
                    lorneTroFilter, brinoRel, implementFilter, operatorFilter, workOrderFilter
                )
            }
            "dtiApplication" -> {
                lorneTroFilter.filterGroup().visible = true
                productFilter.filterGroup().visible = true
                arrayListOf(
                    clientFilter, farmFilter, fieldFilter, productFilter, lorneTroFilter, brinoRel,
                    implementFilter, operatorFilter, workOrderFilter
                )
            }
            "dtiTillage" -> arrayListOf(
                clientFilter, farmFilter, fieldFilter, brinoRel, implementFilter, operatorFilter,
                tillageFilter, workOrderFilter
            )
            else -> ArrayList()
        }
        // When no status filter can be resolved, the status counts as PLANNED, so the sent-status
        // filter is added.
        if (isPlannedSelected()) {
            definitions.add(sentStatusFilter)
        }
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE) && isPlannedSelected()) {
            definitions.add(startedStatusFilter)
        }
        return definitions
    }

    fun currentOrgId(): String {
        return myOperationApplication.currentOrg()?.id ?: ""
    }

    fun selectedWorkAndFieldIds(): Pair<Array<String>, Array<String>> {
        val workIds = ArrayList<String>()
        val fieldIds = ArrayList<String>()
        val works = selectedWorks.value
        if (works != null) {
            for (work in works) {
                val zalmeLorEntity = work.zalmeLorEntity
                val serverId = zalmeLorEntity.zalmeLor.serverId
                // Null ids are skipped independently in the two lists, so they can differ in
                // length and are not aligned by index.
                if (serverId != null) {
                    workIds.add(serverId)
                }
                val fieldServerId = zalmeLorEntity.zalmeLor.workLocation?.fieldServerId
                if (fieldServerId != null) {
                    fieldIds.add(fieldServerId)
                }
            }
        }
        return Pair(workIds.toTypedArray(), fieldIds.toTypedArray())
    }

    fun selectedReferenceIds(): Array<String> {
        val works = selectedWorks.value
        if (works != null) {
            val operations = works.flatMap { it.zalmeLorWithEmbeds.zalmeLorEntity.operations }
            // Operations with no reference id are dropped. With no selection, the result is an
            // empty array.
            return operations.mapNotNull { it.operation.referenceId }.toTypedArray()
        }
        return arrayOf()
    }

    fun lastSelectedSeason(): String {
        val year = DateTime.now().year
        // The default of 1000 is below any real year, so the first call with no stored year always
        // takes this branch. On the first call in a new calendar year, the stored season is
        // replaced by the current year.
        if (year > sharedPreferences.getInt("myoperation.planTabfragment.lastVisitedYear", 1000)) {
            saveSeason(year, year.toString())
            return year.toString()
        }
        // The trailing dot in this key is part of the key. It must match the key written in
        // saveSeason exactly, or the stored season is never read back.
        return sharedPreferences.getString("myoperation.planTabfragment.lastSelectedSeason.", null)
            ?: Calendar.getInstance().get(Calendar.YEAR).toString()
    }

    fun selectedWorkStatusFilter(): Filter? {
        val selected = workStatusFilter.selectedFilters()
        val filters = workStatusFilter.filters
        // Falls back to the first filter, PLANNED, when nothing is selected.
        return if (selected.isNotEmpty()) {
            val status = selected.first()
            filters.firstOrNull { it.filterString == status }
        } else {
            filters.firstOrNull()
        }
    }

    fun selectedWorkType(): WorkType {
        return WorkType.fromDtiWorkType(selectedBelraBex()?.filterString)
    }

    fun selectedBelraBex(): Filter? {
        val selected = belraBex.selectedFilters()
        val filters = belraBex.filters
        // Falls back to the first filter when nothing is selected. With the order set in init,
        // that is TILLAGE.
        return if (selected.isNotEmpty()) {
            val workType = selected.first()
            filters.firstOrNull { it.filterString == workType }
        } else {
            filters.firstOrNull()
        }
    }

    fun selectedWorkName(): String {
        // Returns an empty string when no work type filter exists. Otherwise the work name is
        // upper-cased with Locale.ROOT, so the result does not depend on the device locale.
        val filterString = selectedBelraBex()?.filterString
        if (filterString != null) {
            return WorkType.fromDtiWorkType(filterString).workName.uppercase(Locale.ROOT)
        }
        return ""
    }

    fun sortTypeFor(workStatus: WorkStatus): WorkDefinitionSort.SortType {
        val sortName = if (workStatus == WorkStatus.PLANNED) {
            sharedPreferences.getString(WorkStatus.PLANNED.workStatus, "PRIORITY")
        } else {
            sharedPreferences.getString(WorkStatus.COMPLETED.workStatus, "LAST_UPDATED")
        }
        // valueOf throws IllegalArgumentException if the stored name is not a SortType constant.
        // The defaults are PRIORITY for planned work and LAST_UPDATED for completed work.
        return WorkDefinitionSort.SortType.valueOf(sortName ?: "PRIORITY")
    }

    fun hasOrgDetails(): Boolean {
        return orgDetails.value != null
    }

    fun noFiltersSelected(): Boolean {
        return filterGroups.all { it.selectedFilters().isEmpty() }
    }

    fun isPlannedSelected(): Boolean {
        val filterString = selectedWorkStatusFilter()?.filterString ?: "PLANNED"
        return filterString == "PLANNED"
    }

    fun logEvent(event: String) {
        getApplication<MyOperationApplication>().analytics?.logEvent(null, event)
    }

    fun markWorkAsCompleteSelected() {
        val works = selectedWorks.value
        isCompleteMode.value = false
        GlobalScope.launch(dispatcherProvider.ioDispatcher()) {
            var allCompleted = true
            if (works != null) {
                for (work in works) {
                    val zalmeLorEntity = work.zalmeLorEntity
                    // Because && short-circuits, once one markWorkComplete call returns false, the
                    // remaining works are not passed to it and allCompleted stays false.
                    allCompleted = allCompleted &&
                        zalmeLorRepository.markWorkComplete(currentOrgId(), zalmeLorEntity.zalmeLor.id)
                }
            }
            if (!allCompleted) {
                val message = getApplication<Application>().getString(R.string.IWP_COMPLETE_WORK_FAILURE)
                // postValue is used because this block runs on the IO dispatcher, not the main
                // thread.
                bannerMessage.postValue(Event(BannerMessage(MessageType.ERROR, message)))
            } else if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
                // For more than one work, "{0}" in the plural string is replaced by the count; for
                // example, three works gives "3". A null or single-item list uses the singular
                // message.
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
     * An empty set leaves the definitions unchanged. Otherwise only the first selected work type
     * is used.
     */
    fun updateFiltersForWorkType(selected: Set<String>) {
        if (selected.isNotEmpty()) {
            val definitions = filtersForWorkType(selected.first())
            // Only WorkListFilter definitions are swapped out. The work type, season and work
            // status definitions added in init remain in the list.
            val iterator = filterDefinitions.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() is WorkListFilter) {
                    iterator.remove()
                }
            }
            filterDefinitions.addAll(definitions)
            val groups = ArrayList<FilterGroup>()
            for (definition in definitions) {
                groups.add(definition.filterGroup())
            }
            applyFilterGroups(groups)
        }
    }

    fun selectSeason(filter: Filter) {
        seasonFilter.clearSelection()
        seasonFilter.select(filter)
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            // lastSelectedSeason() may itself rewrite the stored season when a new year has begun.
            // With the feature on, choosing the season already stored does not trigger a refresh.
            if (filter.filterString != lastSelectedSeason()) {
                zalmeLorRepository.refreshWorkDefinitions(currentOrgId())
            }
        } else {
            zalmeLorRepository.refreshWorkDefinitions(currentOrgId())
        }
    }

    fun selectWorkStatus(filter: Filter) {
        workStatusFilter.clearSelection()
        workStatusFilter.select(filter)
        workStatusLabel.postValue(filter.displayString)
        for (definition in filterDefinitions) {
            if (definition is WorkListFilter) {
                // The new status is pushed into every WorkListFilter before the rebuild, so
                // filters that stay in the list also see it.
                definition.workStatus = filter.filterString
            }
        }
        // The filters are rebuilt after the status changes, because filtersForWorkType adds the
        // sent-status and started-status filters only while PLANNED is selected.
        updateFiltersForWorkType(belraBex.selectedFilters())
    }

    fun selectWorkType(filter: Filter) {
        belraBex.clearSelection()
        belraBex.select(filter)
        workTypeLabel.postValue(filter.displayString)
        for (definition in filterDefinitions) {
            if (definition is WorkListFilter) {
                definition.workType = filter.filterString
            }
        }
    }

    fun selectedSeason(): LiveData<String?> {
        return seasonFilter.selection.map(SelectionMappers(6))
    }

    override fun listType(): ListScreen {
        return if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            ListScreen.PLAN_COMPLETED
        } else {
            ListScreen.PLAN
        }
    }

    fun saveSeason(year: Int, lastSelectedSeason: String) {
        // The key must match the one read in lastSelectedSeason, including the trailing dot. Each
        // put uses its own editor, so the two writes are applied separately.
        sharedPreferences.edit().putString("myoperation.planTabfragment.lastSelectedSeason.", lastSelectedSeason).apply()
        sharedPreferences.edit().putInt("myoperation.planTabfragment.lastVisitedYear", year).apply()
    }

    override fun selectedFilterCount(): Int {
        // Counts selected filters across all groups. Two selected seasons and one selected farm
        // would give 3.
        return filterGroups.map { it.selectedFilters() }.flatten().size
    }

    fun actionState(): MediatorLiveData<Boolean> {
        val state = MediatorLiveData<Boolean>()
        val observer = ActionStateObserver(state, this, 1)
        state.addSource(orgDetails, observer)
        state.addSource(isDeleteMode, observer)
        state.addSource(isCompleteMode, observer)
        state.addSource(orgInfoDetails, observer)
        state.addSource(isAllSelected, observer)
        return state
    }

    fun toggleSelectAll() {
        val selectedCount = selectedWorks.value?.size ?: 0
        // With more than one work selected, this clears everything. With zero or one selected, it
        // selects every currently filtered item.
        if (selectedCount > 1) {
            clearSelection()
            isAllSelected.value = false
        } else {
            isAllSelected.value = true
            selectedWorks.value = filteredItems.value
        }
    }

    override fun searchableTerms(item: ZalmeLorListObject?): List<String> {
        val terms = ArrayList<String>()
        if (item != null) {
            val field = item.field
            if (field != null) {
                field.name?.let { terms.add(it) }
                field.clientName?.let { terms.add(it) }
                field.farmName?.let { terms.add(it) }
            }
            val cropName = item.cropName
            if (cropName != null) {
                terms.add(cropNameResolver.resolve(myOperationApplication, cropName))
            }
            item.chemicalNames?.forEach { terms.add(it) }
            item.varietyNames?.forEach { terms.add(it) }
            terms.add(item.workOrder)
        }
        return terms
    }

    override fun createFilterDefinitions(): List<FilterDefinition<ZalmeLorListObject>> {
        val definitions = filtersForWorkType(selectedWorkType().dtiWorkType)
        val noTillageDepth = getApplication<Application>().getString(R.string.IWP_FILTER_NO_TILLAGE_DEPTH)
        val noApplicationRate = getApplication<Application>().getString(R.string.IWP_FILTER_NO_APPLICATION_RATE)
        val noSeedingRate = getApplication<Application>().getString(R.string.IWP_FILTER_NO_SEEDING_RATE)
        (varietyFilter.filterGroup() as SwitchFilterGroup).switchFilter =
            Filter("variety_switch_id", "", switchLabel = noSeedingRate)
        (productFilter.filterGroup() as SwitchFilterGroup).switchFilter =
            Filter("product_switch_id", "", switchLabel = noApplicationRate)
        (lorneTroFilter.filterGroup() as SwitchFilterGroup).switchFilter =
            Filter("lornetro_switch_id", "", switchLabel = noApplicationRate)
        (tillageFilter.filterGroup() as SwitchFilterGroup).switchFilter =
            Filter("tillage_switch_id", "", switchLabel = noTillageDepth)
        val comparator = FilterComparator()
        filteredItems.addSource(fieldsInWork) { fieldList ->
            val fieldGroup = fieldFilter.filterGroup()
            // Fields with no name get an empty display string but keep their id. Clients and farms
            // with no name are left out, and duplicates are dropped before sorting.
            fieldGroup.setFilters(
                fieldList.map { Filter(it.id, it.name ?: "") }.distinct().sortedWith(comparator)
            )
            val clientGroup = clientFilter.filterGroup()
            clientGroup.setFilters(
                fieldList.mapNotNull { it.clientName }.map { Filter(it, it) }.distinct().sortedWith(comparator)
            )
            val farmGroup = farmFilter.filterGroup()
            farmGroup.setFilters(
                fieldList.mapNotNull { it.farmName }.map { Filter(it, it) }.distinct().sortedWith(comparator)
            )
        }
        filteredItems.addSource(machines) { machineList ->
            brinoRel.filterGroup().setFilters(machineList.map { Filter(it.id(), it.name()) })
        }
        filteredItems.addSource(implementList) { implementsList ->
            implementFilter.filterGroup().setFilters(
                implementsList.distinctBy { it.id }.map { Filter(it.id, it.displayName()) }
            )
        }
        filteredItems.addSource(operators) { operatorList ->
            operatorFilter.filterGroup().setFilters(operatorList.map { Filter(it.id, it.displayName()) })
        }
        filteredItems.addSource(cropNames) { cropNameList ->
            val cropGroup = cropFilter.filterGroup()
            // Crop names are localized before sorting, so the order follows the displayed names.
            val localizedNames = cropNameList.map { cropNameResolver.resolve(myOperationApplication, it) }
            cropGroup.setFilters(localizedNames.sorted().map { Filter(it, it) })
        }
        filteredItems.addSource(varieties) { varietyList ->
            varietyFilter.filterGroup().setFilters(
                varietyList.distinctBy { it.serverId }.mapNotNull { variety ->
                    variety.serverId?.let { Filter(it, variety.name) }
                }
            )
        }
        filteredItems.addSource(workOrders) { workOrderList ->
            workOrderFilter.filterGroup().setFilters(workOrderList.map { Filter(it, it) })
        }
        filteredItems.addSource(chemicals) { daldeRix ->
            productFilter.filterGroup().setFilters(
                daldeRix.distinctBy { it.serverId }.map { Filter(it.serverId ?: "", it.name) }
            )
        }
        filteredItems.addSource(tankMixes) { lorneTroList ->
            lorneTroFilter.filterGroup().setFilters(
                lorneTroList.distinctBy { it.serverId }.map { Filter(it.serverId ?: "", it.name) }
            )
        }
        filteredItems.addSource(sentStatuses) { sentStatus ->
            sentStatusFilter.filterGroup().setFilters(
                sentStatus.sortedWith(SentStatusComparator()).map {
                    Filter(it.name, it.localizedString(getApplication<Application>()))
                }
            )
        }
        if (FeatureToggles.isEnabled(Feature.SHOW_STARTED_COMPLETED_FEATURE)) {
            filteredItems.addSource(workStatuses) { statusList ->
                if (isPlannedSelected()) {
                    val statusGroup = startedStatusFilter.filterGroup()
                    // IN_PROGRESS is shown as started and every other status as not started.
                    // COMPLETED is then removed, so only planned works can be filtered by started
                    // status.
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
                    statusGroup.setFilters(
                        statusFilters.filter { it.filterString != "COMPLETED" }.sortedWith(FilterDisplayComparator())
                    )
                }
            }
        }
        return definitions
    }

    override fun listItems(): LiveData<List<ZalmeLorListObject>> {
        return workDefinitions
    }

    companion object {
        val cropNameResolver = CropNameResolver()
        /**
         * These are the same seven permissions as REQUIRED_PERMISSIONS plus VIEW_ALL_FIELDS and
         * MANUAL_SHARED_FIELDS.
         */
        val REQUIRED_PERMISSIONS_ALL_FIELDS: List<String> = listOf(
            "VIEW_WORK", "VIEW_OPERATORS", "VIEW_FIELD_LIST_API",
            "VIEW_EQUIPMENT_LIST_API", "VIEW_PRODUCT_LIST_API", "VIEW_FILE_LIST_API", "PRESCRIPTION_FILES",
            "VIEW_ALL_FIELDS", "MANUAL_SHARED_FIELDS"
        )
        val REQUIRED_PERMISSIONS: List<String> = listOf(
            "VIEW_WORK", "VIEW_OPERATORS", "VIEW_FIELD_LIST_API",
            "VIEW_EQUIPMENT_LIST_API", "VIEW_PRODUCT_LIST_API", "VIEW_FILE_LIST_API", "PRESCRIPTION_FILES"
        )
    }
}
