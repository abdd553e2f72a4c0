package app.plan

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.lifecycle.observer.FieldsStatus
import com.wellatec.myoperations.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.managers.IotManager
import app.model.ChemicalEntity
import app.model.FieldEntity2
import app.model.FieldGuidanceLine
import app.model.FileEntity
import app.model.RxResourceEntity
import com.wellatec.myoperations.data.local.entity.OrgEntity
import app.repository.FieldsRepository
import app.repository.GuidanceLineRepository
import app.repository.ImplementRepository
import app.repository.LorneTroRepository
import app.repository.MachinesRepository
import app.repository.OperatorRepository
import app.repository.PrescriptionRepository
import app.repository.ProductViewModel
import app.repository.VarietyViewModel
import app.repository.RowMapsSearchRepository
import app.repository.ZalmeLorRepository
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlanTabDraft
import app.viewmodel.mapping.PlannedWorkRateModel
import app.viewmodel.mapping.ProductModel
import app.viewmodel.mapping.ZalmeLorState
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.PlanListObject
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.flow
import machine.status.WorkType
import mappers.Prescription

/**
 * State of the plan creation flow (CreatePlannedWorkActivity and its fragments): the work type,
 * the selected fields, products and rates, prescriptions and guidance lines of the plan.
 */
class WorkPlanViewModel(
    application: MyOperationApplication,
    @JvmField val zalmeLorRepository: ZalmeLorRepository,
    @JvmField val fieldsRepository: FieldsRepository,
    @JvmField val implementRepository: ImplementRepository,
    @JvmField val lorneTroRepository: LorneTroRepository,
    @JvmField val guidanceLineRepository: GuidanceLineRepository,
    @JvmField val prescriptionRepository: PrescriptionRepository,
    @JvmField val chemicalRepository: ProductViewModel,
    @JvmField val varietyRepository: VarietyViewModel,
    @JvmField val dispatcherProvider: DispatcherSource,
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, IotManager.zalmeLorRepository, FieldsRepository(application), ImplementRepository(application),
        LorneTroRepository(application, Dispatchers.IO), application.guidanceLineRepository,
        application.prescriptionRepository, application.chemicalRepository, application.varietyRepository,
        IotManager.dispatcherProvider
    )

    val myOperationApplication: MyOperationApplication = application
    val autoPathRepository: RowMapsSearchRepository get() = zalmeLorRepository.downSyncer.autoPathRepository
    val connectivityUtils = ConnectivityUtils()
    val orgLive: LiveData<OrgEntity> = application.currentOrgLiveData

    fun getOrgId(): String = myOperationApplication.currentOrg.id
    val organizationId: String @JvmName("organizationIdValue") get() = getOrgId()
    fun getOrganizationId(): String = getOrgId()
    fun currentOrgId(): String = getOrgId()

    /** The dispatcher source under the name Java callers read. */
    @JvmField val dispatchers: DispatcherSource = dispatcherProvider

    /** True while an existing plan is opened for editing, false for a new plan. */
    var isLoading = false
    /** True while the rate rows follow a new rate map (set around TillageRateFragment's rateMapFlow update). */
    val stretchingProgress = MutableLiveData(false)
    fun showStretchingProgress() { stretchingProgress.value = true }
    fun hideStretchingProgress() { stretchingProgress.value = false }
    val canEdit = MutableLiveData<Boolean>()
    val workIdLive = MutableLiveData<String>()
    val workLoadState = WorkLoadState()
    val screenVisibility = ScreenVisibility()
    val seasonLive = MutableLiveData<String?>()
    val yearLiveData: MutableLiveData<String?> get() = seasonLive
    val workTypeLiveData = MutableLiveData<WorkType>()
    val workTypeChanges: LiveData<WorkType> get() = workTypeLiveData
    val isTillage: Boolean get() = workTypeLiveData.value == WorkType.TILLAGE
    var selectedWorkType = WorkTypeSelection(WorkType.NONE, false)
        get() = if (field.workType == WorkType.NONE) WorkTypeSelection(workTypeLiveData.value ?: WorkType.NONE, false) else field // the activity sets workTypeLiveData only
    var selectedWorkName = ""
    var selectedWorkSeason = ""
    var selectedRateText: String? = null
    val planSelectionLive = MutableLiveData<List<PlanListObject>>()

    // Fields
    val fieldList = MutableLiveData<List<FieldListObject>>(emptyList())
    val fieldObjects: LiveData<List<FieldListObject>> get() = fieldList
    val fieldObjectsLiveData: LiveData<List<FieldListObject>> get() = fieldList
    val fieldListLiveData: LiveData<List<FieldListObject>> get() = fieldList
    val fieldEntries: LiveData<List<FieldListObject>> get() = fieldList
    val fieldsChanged: LiveData<List<FieldListObject>> get() = fieldList
    /** The fields the plan is made for, set with fieldSelectionLive. */
    val fieldListFlow = MutableStateFlow<List<FieldListObject>>(emptyList())
    val selectedFieldsLiveData = MutableLiveData<List<FieldListObject>>()
    @JvmField
    val selectedField = MutableLiveData<FieldListObject?>()
    val selectedFieldIds = MutableStateFlow<Set<String>>(emptySet())
    /** The selected fields, posted when the user goes on from field selection (CLICK_NEXT). */
    val fieldSelectionLive = MutableLiveData<List<FieldListObject>>()
    val fieldEntriesLiveData: LiveData<List<FieldListObject>> get() = fieldSelectionLive
    val selectedFields: Flow<Set<String>> get() = selectedFieldIds
    val lastSelectedFieldId = MutableLiveData<String>()
    val fieldSelections = MutableLiveData<List<ZalmeLorState>>()
    val checkedFields = MutableLiveData<List<ZalmeLorState>>()
    val checkedFieldNames = MutableLiveData<List<String?>>()
    val fieldNames = MutableLiveData<List<String>>()
    /** The selected field ids as LiveData; every value is copied into selectedFieldIds. */
    val fieldServerIds = MutableLiveData<Set<String>>()
    private val fieldServerIdsCopier = Observer<Set<String>?> { selectedFieldIds.value = it.orEmpty() }
    val fieldsLoadedEvent = MutableLiveData<ConsumableValue<Boolean>>()
    /** Workable area of the selected fields and its unit. */
    var selectedDefaultRate: Pair<Double, String?> = Pair(0.0, null)
    /** The same running total, as the selectable field list names it. */
    var selectedArea: Pair<Double, String?>
        get() = selectedDefaultRate
        set(value) { selectedDefaultRate = value }
    val deselectedField = MutableLiveData<FieldListObject>()
    val workPlanState: StateFlow<Set<String>> get() = selectedFieldIds
    val workPlanInputs: LiveData<List<FieldListObject>> get() = fieldList
    val selectionEvents = MutableLiveData<ConsumableValue<Boolean>>()
    val refreshEvent = MutableLiveData<ConsumableValue<Boolean>>()
    @JvmField val pendingIds = MutableLiveData<List<String>>(emptyList())
    @JvmField var selectionKey: String? = null
    /** Field selection shows its next and select-all buttons while this is non-null. */
    val switchState = MutableStateFlow<Any?>(Navigate.UpdateSwitchState(nextButtonVisible = true, selectAllFieldsVisible = true))
    val navigationEvent = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    /** Next is enabled once a field is selected. */
    val nextEnabled: StateFlow<Boolean> = selectedFieldIds.map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val eventLog = mutableListOf<String>()

    // Work details
    val workInstructionsLiveData = MutableLiveData<String>()
    val instructionsLiveData: MutableLiveData<String> get() = workInstructionsLiveData
    val workInstructionsValid = MutableLiveData(true)
    val workOrderLiveData = MutableLiveData<String>()
    val workOrderValid = MutableLiveData(true)
    val workTypeSelections = mutableListOf<PlanTabDraft>()
    val planTabDrafts = MutableLiveData<List<PlanTabDraft>>(emptyList())
    val planTabs: LiveData<List<PlanTabDraft>> get() = planTabDrafts
    /** Name of the edited work definition; blank for a new plan. */
    val workOrderNameLiveData = MutableLiveData<String>()
    val zalmeLorLiveData = MutableLiveData<ZalmeLorWithEmbeds?>()
    /** The work definition being edited. */
    val selectedZalmeLor: LiveData<ZalmeLorWithEmbeds?> get() = zalmeLorLiveData
    // The names processZalmeLorWithEmbedsToEdit fills an edited plan's state under.
    val zalmeLorYear: MutableLiveData<String?> get() = seasonLive
    val instructions: MutableLiveData<String> get() = workInstructionsLiveData
    val workOrder: MutableLiveData<String> get() = workOrderLiveData
    val cropInputRef: MutableLiveData<String?> get() = selectedCropId
    val chemicalDraftsLiveData: MutableLiveData<List<ChemicalProductDraft>> get() = selectedProducts
    val varietyDraftsLiveData: MutableLiveData<List<ChemicalProductDraft>> get() = selectedVarieties
    val selectionsLiveData: MutableLiveData<List<PlanTabDraft>> get() = planTabDrafts
    /** An edited tillage plan's depth draft (with its prescription file) and the plan's guidance lines by field. */
    val tillageDraftLiveData = MutableLiveData<ChemicalProductDraft>()
    val guidanceLinesByField = MutableLiveData<Map<String, List<Any?>>>()
    val operatorRepository = OperatorRepository(application)
    val machinesRepository: MachinesRepository get() = IotManager.machinesRepository
    val selectedCropName = MutableLiveData<String>()
    val selectedCropId = MutableLiveData<String?>()
    val cropTypeLiveData: LiveData<String> get() = selectedCropName
    val cropSelections = MutableLiveData<MutableList<String>>()
    val cropName = MutableLiveData<String?>()

    // Products and rates
    val selectedProducts = MutableLiveData<List<ChemicalProductDraft>>(emptyList())
    val selectedProductsLiveData: LiveData<List<ChemicalProductDraft>> get() = selectedProducts
    val productsLiveData: LiveData<List<ChemicalProductDraft>> get() = selectedProducts
    val selectedVarieties = MutableLiveData<List<ChemicalProductDraft>>(emptyList())
    val varietySelectionsLiveData: LiveData<List<ChemicalProductDraft>> get() = selectedVarieties
    /** The selected varieties, as the plan items of seeding and harvest. */
    @JvmField val planItems: LiveData<List<ChemicalProductDraft>> = selectedVarieties
    var selectedProductRates = ProductModel()
    var productRateSelection: Triple<String, String, ChemicalProductDraft.ProductType>? = null
    val summaryVisible = MutableLiveData<Boolean>()
    val productFieldEntries = mutableListOf<Pair<FieldListObject, PlannedWorkRateModel>>()
    val productRatesLiveData = MutableLiveData<MutableMap<FieldListObject, PlannedWorkRateModel>>(mutableMapOf())
    val fieldRatesLiveData = MutableLiveData<MutableMap<FieldListObject, PlannedWorkRateModel>>(mutableMapOf())
    val fieldRatesUpdates = MutableLiveData<Map<String, List<PlannedWorkRateModel>>>()
    /** Rate lines by field server id. */
    val rateMapLiveData: LiveData<Map<String, List<PlannedWorkRateModel>>> get() = fieldRatesUpdates
    val rateUpdates: LiveData<Map<String, List<PlannedWorkRateModel>>> get() = fieldRatesUpdates
    val rateLiveData = MutableLiveData<String?>()
    val _validity = MutableLiveData<Boolean>()
    /** The rate rows by field, as the per-field depth screen (RateUnitFragment, ObserverDispatcher kind 15) lists them. */
    val observerDispatcher: LiveData<MutableMap<FieldListObject, PlannedWorkRateModel>> get() = fieldRatesLiveData
    private val rateValidity = MutableStateFlow<List<Boolean>>(emptyList())

    // Prescriptions and guidance
    val prescriptionsLiveData = MutableLiveData<Map<String, Prescription>>(emptyMap())
    val prescriptionsByField: LiveData<Map<String, Prescription>> get() = prescriptionsLiveData
    val fieldPrescriptionMap = mutableMapOf<String, String>()
    var selectedPrescriptionId: String? = null
    var pendingPrescription: RxResourceEntity? = null
    val prescriptionsAvailable = MutableLiveData<Boolean>()
    /** The prescription picked for the plan; cleared when the prescription map screen opens (app/handlers/LiveDataObserver kind 10). */
    @JvmField val selectedPrescription = MutableLiveData<Prescription?>()
    /** The request id handed once to the prescription map screen as "bundleKeyRequestId" (consumed there). */
    @JvmField val requestId = MutableLiveData<ConsumableValue<String>>()
    val errorMessage = MutableLiveData<String?>()
    /** The plan screens' Save state: isNextEnabled, recomputed by the updaters added in init. */
    val saveEnabled = MediatorLiveData(false)
    val finishEvents = MutableLiveData<ConsumableValue<Boolean>>()
    val fieldGuidanceLines = MutableLiveData<List<FieldGuidanceLine>>()
    val fieldRates = MutableLiveData<Map<String, List<FieldEntity2>>>(emptyMap())
    /** The guidance lines chosen for each field, by field server id. */
    val fieldLabelsLiveData: LiveData<Map<String, List<FieldEntity2>>> get() = fieldRates
    val fieldEntitiesByField: LiveData<Map<String, List<FieldEntity2>>> get() = fieldRates
    /** Number of guidance lines chosen over all fields. */
    val guidanceCount: LiveData<Int> = fieldRates.map { rates -> rates.values.sumOf { it.size } }
    /** Number of auto path fields (fieldIdsWithAutoPath) with no guidance line chosen yet. */
    val pendingCount: LiveData<Int> get() = fieldRates.map { rates -> fieldIdsWithAutoPath.value.orEmpty().count { rates[it].isNullOrEmpty() } }
    val guidanceLines = MutableLiveData<List<ZalmeLorState>>()
    val workDefinitions: MutableLiveData<List<ZalmeLorState>> get() = guidanceLines
    /** The guidance lines shown in the list. */
    val filteredWorkDefinitions: LiveData<List<ZalmeLorState>> = guidanceLines.map { lines -> lines.filter { it.visible } }
    val allSelected: LiveData<Boolean> = guidanceLines.map { lines -> lines.isNotEmpty() && lines.all { it.selected } }
    val lineUpdates: LiveData<List<ZalmeLorState>> get() = guidanceLines
    /** Select all's one-time event (the field whose lines it chose): GuidanceLinesFragment then hides select all, and the next guidance screen still shows it. */
    private val selectAllEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val selectionUpdates: LiveData<String> get() = selectAllEvents.asLiveData()
    /**
     * The guidance lines of the field chosen for guidance (selectedField), as stored by the field selection's sync: a new query
     * for each guidance screen, so a screen gets no lines of the field shown before (it draws them once its map is ready).
     */
    val guidanceLineItems: LiveData<List<FieldEntity2>> get() = selectedField.switchMap { field ->
        guidanceLineRepository.guidanceLineDao.listWorkDefinitions(field?.field?.serverId.orEmpty()) as LiveData<List<FieldEntity2>>
    }
    val guidanceByNameLiveData = MutableLiveData<Map<String, List<Any?>>>()
    val guidanceEntitiesFlow: Flow<List<FieldListObject>> get() = fieldListFlow
    /** Each plan field's guidance line subtitle ("chosen of all selected") with its chosen count, for the field guidance list. */
    val selectionFlow: Flow<List<Pair<String, Int>>> = combine(fieldListFlow, fieldRates.asFlow(), guidanceByNameLiveData.asFlow()) { fields, chosen, all ->
        GuidanceFieldSubtitlesCoroutine(this)(fields, chosen, all)
    }
    val isRefreshing = MutableLiveData(false)
    val isSaving = MutableLiveData(false)

    // Messages
    val snackbarMessage = MutableLiveData<ConsumableValue<Int>>()
    val snackbarEvents = Channel<Any>(Channel.BUFFERED)
    val bannerMessage = MutableLiveData<ConsumableValue<BannerMessage>>()
    val errorBanner: MutableLiveData<ConsumableValue<BannerMessage>> get() = bannerMessage
    val isSubmitting = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<Boolean>()
    val successEvent = MutableLiveData<ConsumableValue<Boolean>>()
    val guidanceTrackMessage = MutableLiveData<ConsumableValue<String>>()
    /** The submit's success event, under the name the plan screens observe (WorkPlanFragment: FragmentObserver kind 7 closes the plan). */
    val pendingNavigation: LiveData<ConsumableValue<Boolean>> get() = successEvent
    val filesSelectedFlow: Flow<ConsumableValue<String>> = flow { }

    val isNextEnabled: Boolean get() = isNextEnabled(this)

    /** The org's units of measure, which the rate rows offer (observed while the view model lives). */
    private val unitChoices = app.tankmixcreation.variableRepresentations(application).representationsLiveData as LiveData<List<UnitOfMeasure>?>
    private val unitChoicesObserver = Observer<List<UnitOfMeasure>?> { }

    /** Opens the plan the activity names (workIdLive) for editing: its stored copy fills the plan's state, once the org's units are there for its rate rows. */
    private val workLoader = Observer<String> { id ->
        viewModelScope.launch(dispatcherProvider.io()) {
            val plan = zalmeLorRepository.zalmeLorDao.findZalmeLorWithEmbeds(getOrgId(), id) ?: return@launch
            processZalmeLorWithEmbedsToEdit(this, plan)
            launch(dispatcherProvider.main()) { unitChoices.asFlow().first { !it.isNullOrEmpty() }; editPlan(plan) }
        }
    }

    init {
        workIdLive.observeForever(workLoader)
        fieldServerIds.observeForever(fieldServerIdsCopier)
        unitChoices.observeForever(unitChoicesObserver)
        saveEnabled.addSource(selectedFieldIds.asLiveData(), SelectionEnabledUpdater(saveEnabled, this)::invoke)
        saveEnabled.addSource(workInstructionsValid, ButtonStateUpdater(saveEnabled, this)::invoke)
        saveEnabled.addSource(workOrderValid, ButtonStateUpdater(saveEnabled, this)::invoke)
    }

    override fun onCleared() {
        workIdLive.removeObserver(workLoader)
        fieldServerIds.removeObserver(fieldServerIdsCopier)
        unitChoices.removeObserver(unitChoicesObserver)
        super.onCleared()
    }

    /** The field whose guidance lines are chosen next (the activity's "GUIDANCE TRACK SELECTION" step). */
    fun selectField(field: FieldListObject) {
        selectedField.value = field
        guidanceTrackMessage.value = ConsumableValue("GUIDANCE TRACK SELECTION")
    }

    fun setWorkTypeSelection(selection: Pair<WorkType, Boolean>) {
        selectedWorkType = WorkTypeSelection(selection.first, selection.second)
        workTypeLiveData.value = selection.first
    }

    fun setFieldTypes(drafts: List<PlanTabDraft>) {
        planTabDrafts.value = drafts.toList()
    }

    fun setSummaryVisible(visible: Boolean) {
        summaryVisible.value = visible
    }

    /** True when field selection's Next ran with no selection key (app/ui2/ClickHandler kind 8); the selected fields stay. */
    var noSelectionKey = false
    fun setSelectionEmpty(empty: Boolean) {
        noSelectionKey = empty
    }

    fun buildTitle(): String {
        val app = myOperationApplication
        val type = workTypeLiveData.value ?: return ""
        return if (type == WorkType.NONE) "" else app.getString(type.stringRes)
    }

    fun getEventLog(): MutableList<String> = eventLog

    fun publishEvent(event: String) {
        eventLog.add(event)
        navigationEvent.tryEmit(event)
        if (event == "CLICK_NEXT") {
            val ids = selectedFieldIds.value
            fieldSelectionLive.value = fieldList.value.orEmpty().filter { it.field?.serverId in ids }
            fieldListFlow.value = fieldSelectionLive.value.orEmpty()
            selectedFieldsLiveData.value = fieldSelectionLive.value
            // The fields whose guidance lines the Next click syncs (app/ui2/ClickHandler kind 8).
            pendingIds.value = ids.toList()
            if (workTypeLiveData.value == WorkType.TILLAGE) addTillageRows()
        }
    }

    /** A tillage plan gets one depth row for each of its fields (set together, or field by field on RateUnitFragment). */
    private fun addTillageRows() {
        val units = com.wellatec.myoperations.utility.filterUnitsByVrIds(arrayListOf("vrTillageDepthTarget"), unitChoices.value)
        val unit = units.firstOrNull { it.isDefault } ?: units.firstOrNull() ?: UnitOfMeasure()
        fieldListFlow.value.filter { field -> productFieldEntries.none { it.first == field && it.second.workType == WorkType.TILLAGE } }.forEach { field ->
            productFieldEntries += field to PlannedWorkRateModel(myOperationApplication.getString(R.string.IWP_TILLAGE_DEPTH_LABEL), unit.minimumValue,
                unit.maximumValue, WorkType.TILLAGE, units, unit, null, null, null, null, null, null, true)
        }
        loadFieldEntries()
    }

    /**
     * The edited plan's field is chosen as field selection's Next chooses it, its products and depths get their rate rows
     * with the plan's rates and prescriptions, and its guidance lines stay chosen; Save then updates the plan (its erid).
     */
    private fun editPlan(plan: ZalmeLorWithEmbeds) {
        zalmeLorLiveData.value = plan
        workOrderNameLiveData.value = plan.zalmeLorEntity.zalmeLor.erid
        fieldList.value = listOf(FieldListObject().apply { field = plan.field; activeBoundary = plan.activeBoundary })
        publishEvent("CLICK_NEXT")
        val drafts = selectedProducts.value.orEmpty() + selectedVarieties.value.orEmpty()
        drafts.forEach { addRateRows(Triple(it.name.orEmpty(), workTypeLiveData.value?.name.orEmpty(), it.type)) }
        val inputs = plan.zalmeLorEntity.zalmeLor.operations.orEmpty().flatMap { it.operationInputs.orEmpty() }
        productFieldEntries.forEach { (_, row) ->
            val input = inputs.firstOrNull { it.inputRef == row.entityServerId } ?: return@forEach
            row.rate = input.targetValue?.value
            row.units.firstOrNull { it.unitOfMeasure == input.targetValue?.uom }?.let { row.unit = it }
            row.file = drafts.firstOrNull { it.name == row.entityServerId }?.file ?: tillageDraftLiveData.value?.file
        }
        loadFieldEntries()
        fieldRates.value = guidanceLinesByField.value.orEmpty().mapValues { (field, lines) ->
            lines.map { line -> FieldEntity2().apply { name = (line as FieldEntity2).id; fieldId = field } } }
    }

    /** The prescription file stored for the input id, if any. */
    fun takePrescriptionFor(prescriptions: List<Pair<String, FileEntity>>?, inputRef: Any?): FileEntity? =
        prescriptions?.firstOrNull { it.first == inputRef }?.second

    fun discardDrafts() {
        workTypeSelections.clear()
        planTabDrafts.value = emptyList()
        productFieldEntries.clear()
    }

    fun toggleSelectAllFields() {
        selectedFieldIds.value = if (selectedFieldIds.value.isEmpty()) {
            fieldList.value.orEmpty().mapNotNull { it.field?.serverId }.toSet()
        } else {
            emptySet()
        }
    }

    fun addEntity(entity: Triple<String, String, ChemicalProductDraft.ProductType>) {
        productRateSelection = entity
        // The plan activity's "product field rates" step reads the entity from here.
        serverIdWorkTypeAndEntityType = entity
        guidanceTrackMessage.value = ConsumableValue("product field rates")
    }

    /** The entity (server id, work type name, entity type) whose field rates are shown. */
    @JvmField var serverIdWorkTypeAndEntityType: Triple<String, String, ChemicalProductDraft.ProductType>? = null

    fun addChemical(chemical: ChemicalEntity, serverId: String) {
        val products = selectedProducts.value.orEmpty().filter { it.name != serverId }
        selectedProducts.value = products + ChemicalProductDraft().apply {
            name = serverId
            manufacturer = chemical.id
            description = chemical.name
            category = chemical.category
        }
    }

    fun selectProductRates(selection: Triple<String, String, ChemicalProductDraft.ProductType>) {
        productRateSelection = selection
        selectedProductRates = ProductModel(selection.first)
        summaryVisible.value = true
        addRateRows(selection)
        // The plan screen (the activity's "summary" step) comes back with the product.
        guidanceTrackMessage.value = ConsumableValue("summary")
    }

    /** One rate row of the product for each of the plan's fields that has none (ProductRateFragment edits them by field and product). */
    private fun addRateRows(selection: Triple<String, String, ChemicalProductDraft.ProductType>) {
        val product = (selectedProducts.value.orEmpty() + selectedVarieties.value.orEmpty()).lastOrNull { it.name == selection.first } ?: return
        val workType = WorkType.values().firstOrNull { it.name == selection.second } ?: workTypeLiveData.value ?: return
        val vrIds = if (workType == WorkType.SEEDING) arrayListOf("vrSeedRateSeedsTarget", "vrSeedRateMassTarget")
            else com.wellatec.myoperations.utility.getVrAppRateTargets(product.classification?.name.orEmpty())
        val units = com.wellatec.myoperations.utility.filterUnitsByVrIds(vrIds, unitChoices.value)
        val unit = units.firstOrNull { it.isDefault } ?: units.firstOrNull() ?: UnitOfMeasure()
        fieldListFlow.value.filter { field -> productFieldEntries.none { it.first == field && it.second.entityServerId == product.name } }.forEach { field ->
            productFieldEntries += field to PlannedWorkRateModel(product.description, unit.minimumValue, unit.maximumValue, workType, units, unit,
                null, product.category, product.name, product.manufacturer ?: product.uuid, null, product.resource, true)
        }
    }

    /** Drops the product from the selected products and varieties. */
    fun removeProduct(productId: String?) {
        selectedProducts.value = selectedProducts.value.orEmpty().filter { it.name != productId }
        selectedVarieties.value = selectedVarieties.value.orEmpty().filter { it.name != productId }
    }

    /** Drops the field rates of the product. */
    fun removeFieldsForProduct(productId: String?) {
        productFieldEntries.removeAll { it.second.entityServerId == productId }
        productRatesLiveData.value = productRatesLiveData.value?.filterValues { it.entityServerId != productId }?.toMutableMap()
    }

    fun removePrescriptionEntries(entry: Pair<FieldListObject, PlannedWorkRateModel>) {
        productRatesLiveData.value = productRatesLiveData.value?.also { it.remove(entry.first) }
    }

    fun refreshProductNames() {
        selectedProducts.value = selectedProducts.value
    }

    fun refreshProductNamesForList() {
        selectedVarieties.value = selectedVarieties.value
    }

    fun loadFieldEntries() {
        val rates = productFieldEntries.groupBy({ it.first.field?.serverId.orEmpty() }, { it.second })
        // Posted only on a change: TillageRateFragment reloads the entries when they arrive.
        if (rates != fieldRatesUpdates.value) fieldRatesUpdates.value = rates
    }

    fun rebuildProductRates(productServerId: String) {
        productRatesLiveData.value = productFieldEntries.filter { it.second.entityServerId == productServerId }
            .toMap().toMutableMap()
        rateValidity.value = productFieldEntries.map { it.second.rate != null }
    }

    fun rebuildFieldRates() {
        fieldRatesLiveData.value = productFieldEntries.toMap().toMutableMap()
        rateValidity.value = productFieldEntries.map { it.second.rate != null }
    }

    fun observeFieldSelections(): Flow<List<Boolean>> = rateValidity

    fun updateEntry(entry: Pair<FieldListObject, PlannedWorkRateModel>) {
        val index = productFieldEntries.indexOfFirst { it.first == entry.first && it.second.uuid == entry.second.uuid }
        if (index >= 0) productFieldEntries[index] = entry
    }

    fun applyRate(unit: UnitOfMeasure?, rate: String?, productServerId: String) {
        productFieldEntries.filter { it.second.entityServerId == productServerId }.forEach {
            if (unit != null) it.second.unit = unit
            it.second.rate = rate?.toDoubleOrNull()
        }
        rebuildProductRates(productServerId)
    }

    /**
     * A rate row's rate was typed (FieldRateViewHolder writes it into [rate]; app/handlers/BackgroundTask hands on the row's
     * field id): the rows' validity follows, so a row with a rate offers its prescription link.
     */
    fun applyFieldRate(rate: PlannedWorkRateModel, fieldServerId: String?) {
        rateValidity.value = productFieldEntries.map { it.second.rate != null }
    }

    fun refreshRates() {
        rebuildFieldRates()
    }

    /** Drops the rates of fields no longer selected (the deselected field included) from the plan. */
    fun rebuildWorkPlan(state: Set<String>?, inputs: List<FieldListObject>?, force: Boolean) {
        val kept = state.orEmpty() - setOfNotNull(deselectedField.value?.field?.serverId)
        if (force || inputs.isNullOrEmpty()) {
            productFieldEntries.removeAll { it.first.field?.serverId !in kept }
        }
        rebuildFieldRates()
    }

    fun onSelectionChanged(isChecked: Boolean) {
        selectionEvents.value = ConsumableValue(isChecked)
    }

    fun applyOverallRates() {
        loadFieldEntries()
    }

    fun removeRow(fieldServerId: String, productServerId: String, workType: String) {
        productFieldEntries.removeAll {
            it.first.field?.serverId == fieldServerId && (workType == "TILLAGE" || it.second.entityServerId == productServerId)
        }
        rebuildFieldRates()
    }

    /** Opens the prescriptions of the field for the product (the plan activity's "PRESCRIPTION SELECTION" step). */
    fun selectPrescription(fieldServerId: String, productServerId: String) {
        selectedPrescriptionId = productFieldEntries.firstOrNull {
            it.first.field?.serverId == fieldServerId && it.second.entityServerId == productServerId
        }?.second?.file?.id
        selectedField.value = fieldListFlow.value.firstOrNull { it.field?.serverId == fieldServerId }
        requestId.value = ConsumableValue(productServerId)
        guidanceTrackMessage.value = ConsumableValue("PRESCRIPTION SELECTION")
    }

    /** The picked prescription's file becomes the field's rate for the product (for tillage, its depth row's). */
    fun applyPrescription(prescriptionId: String, fieldId: String, prescription: Prescription, workType: String) {
        fieldPrescriptionMap[prescriptionId] = fieldId
        productFieldEntries.filter { it.first.field?.serverId == fieldId && (it.second.entityServerId == prescriptionId || workType == "TILLAGE") }
            .forEach { it.second.file = prescription.file }
        prescriptionsLiveData.value = prescriptionsLiveData.value.orEmpty() + (fieldId to prescription)
        saveEnabled.value = true
    }

    fun loadPrescriptionImage(prescriptionId: String) {
        selectedPrescriptionId = prescriptionId
        errorMessage.postValue(pendingPrescription?.fileUri)
    }

    /**
     * The lines screen's Save: the lines chosen there are already the plan's (fieldRates, by field), and the screen goes
     * back to the field list. It sets no finishEvents: the prescription screen would close the whole plan on it.
     */
    fun saveGuidanceLines() {
    }

    fun selectAllGuidanceLines() {
        guidanceLines.value?.let { lines -> guidanceLines.value = lines.onEach { it.selected = true } }
        // Every line of the field is chosen for the plan (saved as its guidanceUris by line id).
        val field = selectedField.value?.field?.serverId ?: return
        fieldRates.value = fieldRates.value.orEmpty() + (field to guidanceByNameLiveData.value?.get(field).orEmpty().map { line ->
            FieldEntity2().apply { name = (line as FieldEntity2).id; fieldId = field } })
        selectAllEvents.tryEmit(field)
    }

    fun updateFieldSelection(selected: Boolean) {
        guidanceLines.value?.let { ensureSingleDefaultSelection(it) }
        isRefreshing.value = !selected
    }

    // The plan screens' names for this state (SeedingFragment, HarvestFragment, AutoPathFragment,
    // TillageRateFragment call the app.workorder screens with them).

    /** True once the plan was changed on the seeding screen (its fields' rates updated). */
    var isEdited = false
    /** The plan's fields with the guidance line summary (WorkPlanUiState). */
    val uiState: StateFlow<WorkPlanUiState> = combine(
        fieldListFlow, fieldRates.asFlow(), guidanceLines.asFlow().onStart { emit(emptyList()) },
        selectedCropName.asFlow().onStart { emit("") }
    ) { fields, rates, lines, crop ->
        WorkPlanUiState(fields, rates.values.sumOf { it.size }, lines.isNotEmpty() && lines.all { it.selected }, crop)
    }.stateIn(viewModelScope, SharingStarted.Lazily, WorkPlanUiState())
    /** The plan's fields. */
    val fieldsLiveData: Flow<List<FieldListObject>> get() = fieldListFlow
    val fields: Flow<List<FieldListObject>> get() = fieldListFlow
    val fieldHeadings: Flow<List<FieldListObject>> get() = fieldListFlow
    /** The plan's fields, as the application screen's auto path step reads them. */
    val resources: Flow<List<FieldListObject>> get() = fieldListFlow
    /** Loading / Updated around loadRatesFor. */
    val fieldStatusLiveData = MutableLiveData<FieldsStatus>()
    /** The selected seed (seeding) or crop (harvest) varieties. */
    val seedOptions: LiveData<List<ChemicalProductDraft>> get() = selectedVarieties
    val varietyOptions: LiveData<List<ChemicalProductDraft>> get() = selectedVarieties
    /** The selected products; chemicals are the ones with a classification, the rest lorneTro. */
    val productOptions: LiveData<List<ChemicalProductDraft>> get() = selectedProducts
    val requiredEntities: LiveData<List<ChemicalProductDraft>> get() = selectedProducts
    val chemicalOptions: LiveData<List<ChemicalProductDraft>> = selectedProducts.map { it.filter { p -> p.classification != null } }
    val lorneTroOptions: LiveData<List<ChemicalProductDraft>> = selectedProducts.map { it.filter { p -> p.classification == null } }
    /** The units the plan's rate rows offer. */
    val unitOptions: LiveData<List<UnitOfMeasure>> = productRatesLiveData.map { rates -> rates.values.flatMap { it.units }.distinct() }
    /** The machine / implement / operator sets of the plan, and those with an operator or implements. */
    val machineOptions: LiveData<List<PlanTabDraft>> get() = planTabDrafts
    val wsAndMethods: LiveData<List<PlanTabDraft>> get() = planTabDrafts
    val headings: LiveData<List<PlanTabDraft>> get() = planTabDrafts
    val operatorOptions: LiveData<List<PlanTabDraft>> = planTabDrafts.map { it.filter { t -> t.selectedDefinition != null } }
    val implementOptions: LiveData<List<PlanTabDraft>> = planTabDrafts.map { it.filter { t -> t.items.isNotEmpty() } }
    /** A new set can be added while no set of the plan is still empty. */
    val addTupleEnabled: LiveData<Boolean> =
        planTabDrafts.map { it.none { t -> t.selectedField == null && t.selectedDefinition == null && t.items.isEmpty() } }
    val agitateEnabled: LiveData<Boolean> get() = addTupleEnabled
    val addEnabledFlag: LiveData<Boolean> get() = addTupleEnabled
    val seasonOptions: MutableLiveData<String?> get() = seasonLive
    /** Work order text and validity (the application and tillage screens' names). */
    val workOrderOptions: MutableLiveData<String> get() = workOrderLiveData
    val agitation: MutableLiveData<String> get() = workOrderLiveData
    val rateNameText: MutableLiveData<String> get() = workOrderLiveData
    val errorLevel: MutableLiveData<Boolean> get() = workOrderValid
    val cancelableFlag: MutableLiveData<Boolean> get() = workOrderValid
    /** Work instructions text and validity. */
    val prescriptionOptions: MutableLiveData<String> get() = workInstructionsLiveData
    val operationParams: MutableLiveData<String> get() = workInstructionsLiveData
    val rateLabels: MutableLiveData<String> get() = workInstructionsLiveData
    val vriOverride: MutableLiveData<Boolean> get() = workInstructionsValid
    val canSubmit: MutableLiveData<Boolean> get() = workInstructionsValid
    /** Work type, guidance and save state under the application / tillage screens' names. */
    val selectedWorkTypeUseCase: LiveData<WorkType> get() = workTypeLiveData
    @JvmField
    val workType: LiveData<WorkType?> = workTypeLiveData.map { it }
    val plantCount: LiveData<Int> get() = guidanceCount
    val rateKey: LiveData<Int> get() = guidanceCount
    val errors: LiveData<Boolean> get() = allSelected
    val summaryVisibleFlag: LiveData<Boolean> get() = allSelected
    /** Number of fields the plan is made for. */
    val entityDefinition: LiveData<Int> = fieldSelectionLive.map { it.size }
    val depthLabelRes: LiveData<Int> get() = entityDefinition
    val vriActionButtonState: LiveData<Boolean> get() = saveEnabled
    /** The names of the plan's auto path fields, as one line. */
    val fieldDisplayName: LiveData<String?> = fieldNames.map { it.joinToString(", ") }
    /** Whether the org has auto path, and the plan's fields it applies to (set by applyAutoPath). */
    val autoPath = MutableLiveData(false)
    val fieldIdsWithAutoPath = MutableLiveData<List<String>>(emptyList())
    val mmAccessCallback: MutableLiveData<List<String>> get() = fieldIdsWithAutoPath
    val canRemove: MutableLiveData<List<String>> get() = fieldIdsWithAutoPath
    /** The clicked product's rates open (the application screen's product name click). */
    val applyModifierCallback: (String) -> Unit = { id ->
        addEntity(Triple(id, WorkType.APPLICATION.name, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO))
    }
    /** Submits the plan when online, otherwise posts the offline message (as WorkPlanFragment.saveAction). */
    val onSubmissionUseCase: () -> Unit = {
        if (!ConnectivityUtils.isNetworkConnected(getApplication<MyOperationApplication>())) {
            snackbarMessage.postValue(ConsumableValue(if (isLoading) R.string.IWP_EDIT_PLANNED_WORK_OFFLINE_TITLE else R.string.IWP_ADD_PLANNED_WORK_OFFLINE_TITLE))
        } else {
            GlobalScope.launch(dispatcherProvider.io(), block = SubmitWorkContinuation(this, null))
        }
    }

    // Tillage depth (TillageRateFragment)
    /** The rate row whose depth is edited. */
    val selectedRate = MediatorLiveData<PlannedWorkRateModel>()
    val tillageDepth = MutableLiveData<String>()
    val rateValid = MutableLiveData(true)
    val prescriptionLabel = MutableLiveData<String>()
    /** Set when a single rate was chosen for all fields; the next summary then shows blank. */
    var singleRateSelected = false
    /** The plan activity's step channel (guidanceTrackMessage): "tillage_depth" opens the per-field depths. */
    val errorEvent: MutableLiveData<ConsumableValue<String>> get() = guidanceTrackMessage

    /** Opens the product / variety picker (the plan activity's "product_selection" step). */
    fun openProductSelection() {
        guidanceTrackMessage.value = ConsumableValue("product_selection")
    }
    /** True while loadRatesFor rebuilds the rate rows. */
    val ratesLoading: LiveData<Boolean> = fieldStatusLiveData.map { it is FieldsStatus.Loading }
    val rateMapFlow: Flow<Map<String, List<PlannedWorkRateModel>>> get() = fieldRatesUpdates.asFlow()
    /** Per field of the rate map: whether its latest rate carries a prescription file. */
    fun getHeadingInputs(): Flow<List<Boolean>> = rateMapFlow.map { rates -> rates.values.map { it.lastOrNull()?.file != null } }

    /** A new depth was typed: the saved selection of rates no longer holds. */
    fun clearSelections() {
        singleRateSelected = false
    }

    /** The summary of the given rate (or of all rate rows when null) with its unit, or blank. */
    fun summarizeRate(rate: PlannedWorkRateModel?, fallback: String): String {
        val rates = rate?.let { listOf(it) } ?: productFieldEntries.map { it.second }
        val values = rates.mapNotNull { it.rate }.distinct()
        return if (values.size == 1) "${values.first()} ${rates.first().unit.label}" else fallback
    }

    /** Rebuilds the rate rows of the work type (fieldRatesLiveData), with fieldStatusLiveData around it. */
    fun loadRatesFor(workType: WorkType) {
        fieldStatusLiveData.value = FieldsStatus.Loading
        fieldRatesLiveData.value = productFieldEntries.filter { it.second.workType == workType }.toMap().toMutableMap()
        fieldStatusLiveData.value = FieldsStatus.Updated
    }

    /** Takes the plan's selected fields as its auto path fields when the org has auto path. */
    fun applyAutoPath(workType: WorkType) {
        fieldIdsWithAutoPath.value = if (autoPath.value == true && workTypeLiveData.value in setOf(null, workType)) {
            fieldListFlow.value.mapNotNull { it.field?.serverId }
        } else {
            emptyList()
        }
    }

    @JvmName("removeRowOrNull")
    fun removeRow(fieldServerId: String?, productServerId: String?, workType: String) =
        removeRow(fieldServerId.orEmpty(), productServerId.orEmpty(), workType)

    @JvmName("selectPrescriptionOrNull")
    fun selectPrescription(fieldServerId: String?, productServerId: String?) =
        selectPrescription(fieldServerId.orEmpty(), productServerId.orEmpty())

    class WorkLoadState {
        var loaded = false
    }

    class ScreenVisibility {
        var visibleValue = false
    }

    data class WorkTypeSelection(val workType: WorkType, val enabled: Boolean)

    /** A test on a list item, used by FunctionPredicate. */
    interface Filter : (Any?) -> Boolean

    /** Maps a work type ordinal to its case: 1 both selection modes, 2 crop and variety, 3 products. */
    object WorkTypeSwitchMap {
        @JvmField
        val workTypeOrdinals = IntArray(WorkType.values().size).also {
            it[WorkType.SEEDING.ordinal] = 1
            it[WorkType.HARVEST.ordinal] = 2
            it[WorkType.APPLICATION.ordinal] = 3
        }
    }

    companion object {
        /** True when every selected id has an entry in the map. */
        @JvmStatic
        fun allSelectedInPrescriptions(selection: Collection<*>?, byField: Map<*, *>?): Boolean =
            !selection.isNullOrEmpty() && byField != null && selection.all { byField[it] != null }

        @JvmStatic
        fun isNextEnabled(viewModel: WorkPlanViewModel): Boolean =
            viewModel.workTypeLiveData.value != null && viewModel.selectedFieldIds.value.isNotEmpty() &&
                viewModel.workInstructionsValid.value != false && viewModel.workOrderValid.value != false

        /** True when the checked states include one whose field name is in the names. */
        @JvmStatic
        fun hasCheckedSelection(viewModel: WorkPlanViewModel, states: List<ZalmeLorState>?, names: List<String?>?): Boolean =
            states.orEmpty().any { it.selected && names.orEmpty().contains(it.zalmeLor?.name) }

        /** Keeps only the selected and visible states. */
        @JvmStatic
        fun buildFieldItems(states: List<ZalmeLorState>?, fields: List<*>?, includeHidden: Boolean): List<ZalmeLorState> =
            states.orEmpty().filter { it.selected && (includeHidden || it.visible || fields != null) }

        /** Merges the rate overrides of the selected ids with the defaults for the typed rate. */
        @JvmStatic
        fun mergeRateDefaults(
            viewModel: WorkPlanViewModel, rate: String?, selected: Set<String>,
            overrides: Map<String, List<PlannedWorkRateModel>>?
        ): Map<String, List<PlannedWorkRateModel>> {
            val value = rate?.toDoubleOrNull()
            return selected.associateWith { id ->
                overrides?.get(id) ?: viewModel.productFieldEntries.filter { it.first.field?.serverId == id }
                    .map { it.second.copy(rate = value ?: it.second.rate) }
            }
        }

        /** The rate rows of the selected fields for the work type. */
        @JvmStatic
        fun buildWorkRateRows(
            viewModel: WorkPlanViewModel, workType: WorkType?, products: List<ChemicalProductDraft>?,
            selectedFields: List<FieldListObject>?, prescriptions: Map<String, Prescription>?,
            zalmeLor: ZalmeLorWithEmbeds?
        ): List<PlannedWorkRateModel> {
            val fieldIds = selectedFields.orEmpty().mapNotNull { it.field?.serverId }.toSet()
            val productIds = products.orEmpty().mapNotNull { it.name }.toSet()
            return viewModel.productFieldEntries.filter {
                it.second.workType == workType && it.first.field?.serverId in fieldIds &&
                    (productIds.isEmpty() || it.second.entityServerId in productIds)
            }.map { it.second }
        }

        /** Leaves at most one selected line: the first one. */
        @JvmStatic
        fun ensureSingleDefaultSelection(lines: List<ZalmeLorState>) {
            var found = false
            lines.forEach { line ->
                if (line.selected && found) line.selected = false
                if (line.selected) found = true
            }
        }
    }
}
