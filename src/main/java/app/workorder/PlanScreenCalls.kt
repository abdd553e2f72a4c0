package app.workorder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.observer.FieldsStatus
import app.plan.WorkPlanUiState
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlanTabDraft
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import machine.status.WorkType

// The plan screens in the form SeedingFragment, HarvestFragment, AutoPathFragment and
// TillageRateFragment call them: each maps the fragment's arguments onto the screen above it.

/** Work order and instructions texts are valid up to 255 characters (as WorkPlanFragment's handlers). */
private const val MAX_TEXT_LENGTH = 255

/** A LiveData following this one through transform, kept across recompositions. */
@Composable
private fun <T, R> LiveData<T>.rememberMapped(transform: (T) -> R): MutableLiveData<R> =
    remember(this) { MediatorLiveData<R>().also { mapped -> mapped.addSource(this) { mapped.value = transform(it) } } }

/** The given lists as one, each item once (by uuid). */
@Composable
private fun rememberMerged(vararg sources: LiveData<List<ChemicalProductDraft>>): LiveData<List<ChemicalProductDraft>> =
    remember(*sources) {
        MediatorLiveData<List<ChemicalProductDraft>>().also { merged ->
            sources.forEach { source ->
                merged.addSource(source) { merged.value = sources.flatMap { it.value.orEmpty() }.distinctBy { it.uuid } }
            }
        }
    }

/** A new set can be added while no set is still empty. */
private fun canAddTuple(tuples: List<PlanTabDraft>): Boolean =
    tuples.none { it.selectedField == null && it.selectedDefinition == null && it.items.isEmpty() }

/**
 * Cancel (an existing plan is edited: isLoading) leaves edit mode (onCloseAction); discard (a new
 * plan) asks the host to close the plan (onCloseBtnAction), as the button's label says.
 */
private fun discard(isLoading: Boolean, onCloseAction: () -> Unit, onCloseBtnAction: () -> Unit) =
    if (isLoading) onCloseAction() else onCloseBtnAction()

/** The server ids of the fields when the org has auto path, else none. */
private fun autoPathFieldIds(fields: List<FieldListObject>, autoPath: Boolean): List<String> =
    if (autoPath) fields.mapNotNull { it.field?.serverId } else emptyList()

/**
 * The seeding plan screen. The variety and product buttons add an entity with no id yet, which
 * opens the picker; a row's rate or name opens that entity's rates. The screen has no reset,
 * name, notes, season, unit, operator or implement controls (onResetAction, onScheduleNameAction,
 * onNotesAction, seasonOptions, unitOfMeasures, operatorOptions, implementOptions): the sets of
 * machine, implements and operator come in machineOptions.
 */
@Composable
fun WorkOrderContent(
    isEditable: Boolean,
    title: String,
    onCloseAction: () -> Unit,
    onResetAction: () -> Unit,
    onAssetPickerAction: (PlanTabDraft?, String?) -> Unit,
    selectedFields: LiveData<WorkPlanUiState>,
    workType: LiveData<WorkType>,
    seedCropVarietyList: LiveData<List<ChemicalProductDraft>>,
    isFieldsLoading: LiveData<FieldsStatus>,
    onSeedCropTypeAction: (String?, ChemicalProductDraft.ProductType) -> Unit,
    onScheduleNameAction: (String?) -> Unit,
    onNotesAction: (String?) -> Unit,
    onSeedCropVarietyAction: (String?, ChemicalProductDraft.ProductType) -> Unit,
    onHarvestCropVarietyAction: (String?, ChemicalProductDraft.ProductType) -> Unit,
    unitOfMeasures: LiveData<List<UnitOfMeasure>>,
    onFieldSelectionAction: (String) -> Unit,
    onSelectWorkOrderAction: (String) -> Unit,
    onSelectPrescriptionAction: (String) -> Unit,
    harvestCropVarietyList: LiveData<List<ChemicalProductDraft>>,
    plantProducts: LiveData<List<ChemicalProductDraft>>,
    treatmentProducts: LiveData<List<ChemicalProductDraft>>,
    lorneTroProducts: LiveData<List<ChemicalProductDraft>>,
    onCropListAction: () -> Unit,
    navigateUp: () -> Unit,
    onCloseBtnAction: () -> Unit,
    onFieldsSelection: () -> Unit,
    onActiveSwitch: (Boolean) -> Unit,
    operatorOptions: LiveData<List<PlanTabDraft>>,
    machineOptions: LiveData<List<PlanTabDraft>>,
    onSaveScheduleWork: () -> Unit,
    isLoading: Boolean,
    implementOptions: LiveData<List<PlanTabDraft>>,
    seasonOptions: LiveData<String?>,
    cancelBtnText: String,
    workOrders: MutableLiveData<String>,
    getPrescriptionOptions: MutableLiveData<String>,
    getFieldNames: LiveData<List<String>>,
    mapScreenData: LiveData<List<FieldListObject>>,
    autoPath: Boolean,
    isLoader: LiveData<Boolean>,
) {
    // Removing a variety or product drops it, its prescription entries and its field rates.
    val removeEntity = { id: String, type: ChemicalProductDraft.ProductType ->
        onSeedCropVarietyAction(id, type)
        onHarvestCropVarietyAction(id, type)
    }
    WorkOrderContent(
        enabled = isEditable,
        title = title,
        onSelectVarietiesButtonClick = { onSeedCropTypeAction(null, ChemicalProductDraft.ProductType.VARIETY) },
        onSelectLorneTroOrProductButtonClick = { onSeedCropTypeAction(null, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO) },
        onSelectEquipmentAndPeopleButtonClick = onAssetPickerAction,
        fieldSelectionSubTitleLiveData = getFieldNames.rememberMapped { it.joinToString(", ") },
        workTypeLiveData = workType,
        productInputRowTypeLiveData = rememberMerged(plantProducts, treatmentProducts, lorneTroProducts),
        varietyInputRowTypeLiveData = seedCropVarietyList,
        onRateItemClicked = onSeedCropTypeAction,
        onSelectedProductNameClicked = { onSeedCropTypeAction(it, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO) },
        onSelectedVarietyNameClicked = { onSeedCropTypeAction(it, ChemicalProductDraft.ProductType.VARIETY) },
        onRemoveProductOrLorneTroItemClicked = removeEntity,
        onRemoveVarietyItemClicked = removeEntity,
        tuplesLiveData = machineOptions,
        removeTuple = onFieldSelectionAction,
        onWorkOrderValueChange = onSelectWorkOrderAction,
        onWorkInstructionsValueChange = onSelectPrescriptionAction,
        workOrderTextLiveData = workOrders,
        workInstructionsTextLiveData = getPrescriptionOptions,
        addEquipmentAndPeopleButtonEnable = machineOptions.rememberMapped { canAddTuple(it) },
        cropNameLiveData = selectedFields.rememberMapped { it.cropName },
        onCropNameItemClicked = onCropListAction,
        backAction = navigateUp,
        discardAction = { discard(isLoading, onCloseAction, onCloseBtnAction) },
        onGuidanceButtonClick = onFieldsSelection,
        includeAllGuidanceClicked = onActiveSwitch,
        totalGuidanceLineSelectedCount = selectedFields.rememberMapped { it.guidanceLineCount },
        includeAllCheckBox = selectedFields.rememberMapped { it.allGuidanceIncluded },
        saveAction = onSaveScheduleWork,
        showDiscardButton = isLoading,
        saveButtonEnabled = isLoader.rememberMapped { saving -> !saving },
        guidanceLinesForEditing = selectedFields.rememberMapped { it.selectedFields.size },
        discardButtonLabel = cancelBtnText,
        isWorkOrderValid = workOrders.rememberMapped { it.length <= MAX_TEXT_LENGTH },
        isWorkInstructionValid = getPrescriptionOptions.rememberMapped { it.length <= MAX_TEXT_LENGTH },
        fieldIdsWithAutoPath = key(autoPath) { mapScreenData.rememberMapped { autoPathFieldIds(it, autoPath) } },
        selectedFieldEntities = mapScreenData,
        isEditButtonVisible = autoPath,
        autoPathAvailabilityLoading = isFieldsLoading.rememberMapped { it is FieldsStatus.Loading },
    )
}

/**
 * The harvest plan screen, in the seeding screen's form (see WorkOrderContent above): the harvest
 * varieties are its rows; it has no product section (plant, treatment and lorneTro products).
 */
@Composable
fun FieldSelectionContent(
    isEditable: Boolean,
    title: String,
    onCloseAction: () -> Unit,
    onAssetPickerAction: (PlanTabDraft?, String?) -> Unit,
    selectedFields: LiveData<WorkPlanUiState>,
    workType: LiveData<WorkType>,
    isFieldsLoading: LiveData<FieldsStatus>,
    onHarvestCropTypeAction: (String?, ChemicalProductDraft.ProductType) -> Unit,
    onNotesAction: (String?) -> Unit,
    onHarvestCropVarietyAction: (String?, ChemicalProductDraft.ProductType) -> Unit,
    unitOfMeasures: LiveData<List<UnitOfMeasure>>,
    onFieldSelectionAction: (String) -> Unit,
    onSelectWorkOrderAction: (String) -> Unit,
    onSelectPrescriptionAction: (String) -> Unit,
    harvestCropVarietyList: LiveData<List<ChemicalProductDraft>>,
    plantProducts: LiveData<List<ChemicalProductDraft>>,
    treatmentProducts: LiveData<List<ChemicalProductDraft>>,
    lorneTroProducts: LiveData<List<ChemicalProductDraft>>,
    onCropListAction: () -> Unit,
    navigateUp: () -> Unit,
    onCloseBtnAction: () -> Unit,
    onFieldsSelection: () -> Unit,
    onActiveSwitch: (Boolean) -> Unit,
    operatorOptions: LiveData<List<PlanTabDraft>>,
    machineOptions: LiveData<List<PlanTabDraft>>,
    onSaveScheduleWork: () -> Unit,
    isLoading: Boolean,
    implementOptions: LiveData<List<PlanTabDraft>>,
    seasonOptions: LiveData<String?>,
    cancelBtnText: String,
    workOrders: MutableLiveData<String>,
    getPrescriptionOptions: MutableLiveData<String>,
    getFieldNames: LiveData<List<String>>,
    mapScreenData: LiveData<List<FieldListObject>>,
    autoPath: Boolean,
    isLoader: LiveData<Boolean>,
) {
    FieldSelectionContent(
        uiEnabled = isEditable,
        title = title,
        onSelectVarietiesButtonClick = { onHarvestCropTypeAction(null, ChemicalProductDraft.ProductType.VARIETY) },
        onSelectEquipmentAndPeopleButtonClick = onAssetPickerAction,
        fieldSelectionSubTitleLiveData = getFieldNames.rememberMapped { it.joinToString(", ") },
        workTypeLiveData = workType,
        varietyInputRowTypeLiveData = harvestCropVarietyList,
        onRateItemClicked = onHarvestCropTypeAction,
        onSelectedVarietyNameClicked = { onHarvestCropTypeAction(it, ChemicalProductDraft.ProductType.VARIETY) },
        onRemoveVarietyItemClicked = onHarvestCropVarietyAction,
        tuplesLiveData = machineOptions,
        removeTuple = onFieldSelectionAction,
        onWorkOrderValueChange = onSelectWorkOrderAction,
        onWorkInstructionsValueChange = onSelectPrescriptionAction,
        workOrderTextLiveData = workOrders,
        workInstructionsTextLiveData = getPrescriptionOptions,
        addEquipmentAndPeopleButtonEnable = machineOptions.rememberMapped { canAddTuple(it) },
        cropNameLiveData = selectedFields.rememberMapped { it.cropName },
        onCropNameItemClicked = onCropListAction,
        backAction = navigateUp,
        discardAction = { discard(isLoading, onCloseAction, onCloseBtnAction) },
        onGuidanceButtonClick = onFieldsSelection,
        includeAllGuidanceClicked = onActiveSwitch,
        totalGuidanceLineSelectedCount = selectedFields.rememberMapped { it.guidanceLineCount },
        includeAllCheckBox = selectedFields.rememberMapped { it.allGuidanceIncluded },
        saveAction = onSaveScheduleWork,
        isSaveVisible = isLoading,
        saveButtonEnabled = isLoader.rememberMapped { saving -> !saving },
        guidanceLinesForEditing = selectedFields.rememberMapped { it.selectedFields.size },
        discardButtonLabel = cancelBtnText,
        isWorkOrderValid = workOrders.rememberMapped { it.length <= MAX_TEXT_LENGTH },
        isWorkInstructionValid = getPrescriptionOptions.rememberMapped { it.length <= MAX_TEXT_LENGTH },
        fieldIdsWithAutoPath = key(autoPath) { mapScreenData.rememberMapped { autoPathFieldIds(it, autoPath) } },
        selectedFieldEntities = mapScreenData,
        isFieldSelectionEnable = autoPath,
        autoPathAvailabilityLoading = isFieldsLoading.rememberMapped { it is FieldsStatus.Loading },
    )
}

/**
 * The application plan screen (AutoPathFragment). Its view model names: selectedWorkTypeUseCase
 * the work type, requiredEntities the products, wsAndMethods the machine / implement / operator
 * sets, agitation / operationParams the work order / instructions texts and errorLevel / vriOverride
 * their validity, plantCount the chosen guidance lines, errors "all guidance lines chosen",
 * entityDefinition the number of fields, mmAccessCallback the auto path field ids,
 * vriActionButtonState the save button's state and onSubmissionUseCase the save. Auto path
 * availability is known once the fields (resourceErrors) arrive. The discard button asks the host
 * to close the plan (closeAction); organization, resetAction and titleChange have no control on
 * this screen.
 */
@Composable
fun WorkOrderScreen(
    isEditable: Boolean,
    title: String,
    organization: Any?,
    resetAction: () -> Unit,
    fields: LiveData<List<FieldListObject>>,
    agitateEnabled: LiveData<Boolean>,
    wsAndMethods: LiveData<List<PlanTabDraft>>,
    addEntity: (String?, ChemicalProductDraft.ProductType) -> Unit,
    titleChange: (String?) -> Unit,
    removeEntity: (String?, ChemicalProductDraft.ProductType) -> Unit,
    errors: LiveData<Boolean>,
    removeErrors: (String) -> Unit,
    workOrder: (String) -> Unit,
    workInstructions: (String) -> Unit,
    agitation: MutableLiveData<String>,
    operationParams: MutableLiveData<String>,
    vriOverride: MutableLiveData<Boolean>,
    navigateUpAction: () -> Unit,
    closeAction: () -> Unit,
    fieldSelectAction: () -> Unit,
    includeGuidanceToggle: (Boolean) -> Unit,
    errorLevel: MutableLiveData<Boolean>,
    selectedWorkTypeUseCase: LiveData<WorkType>,
    assetPickerAction: (PlanTabDraft?, String?) -> Unit,
    requiredEntities: LiveData<List<ChemicalProductDraft>>,
    applyModifierCallback: (String) -> Unit,
    vriActionButtonState: LiveData<Boolean>,
    vriNavigationTextRes: String,
    mmAccessCallback: MutableLiveData<List<String>>,
    onSubmissionUseCase: () -> Unit,
    entityDefinition: LiveData<Int>,
    resourceErrors: LiveData<List<FieldListObject>>,
    autoPlantSelect: Boolean,
    plantCount: LiveData<Int>,
) {
    WorkOrderScreen(
        isEnabled = isEditable,
        title = title,
        onSelectLorneTroOrProductButtonClick = { addEntity(null, ChemicalProductDraft.ProductType.CHEMICAL_OR_LORNETRO) },
        onSelectEquipmentAndPeopleButtonClick = assetPickerAction,
        fieldSelectionSubTitleLiveData = fields.rememberMapped { list -> list.mapNotNull { it.field?.name }.joinToString(", ") },
        workTypeLiveData = selectedWorkTypeUseCase,
        inputRowTypeLiveData = requiredEntities,
        onRateItemClicked = addEntity,
        onRateNameClicked = applyModifierCallback,
        onRemoveItemClicked = removeEntity,
        tuplesLiveData = wsAndMethods,
        removeTuple = removeErrors,
        onWorkOrderValueChange = workOrder,
        onWorkInstructionsValueChange = workInstructions,
        workOrderTextLiveData = agitation,
        workInstructionsTextLiveData = operationParams,
        addEquipmentAndPeopleButtonEnable = agitateEnabled,
        backAction = navigateUpAction,
        discardAction = closeAction,
        onGuidanceButtonClick = fieldSelectAction,
        includeAllGuidanceClicked = includeGuidanceToggle,
        totalGuidanceLineSelectedCount = plantCount,
        includeAllGuidanceCheckBox = errors,
        saveAction = onSubmissionUseCase,
        isSaveEnabled = isEditable,
        isSaveButtonEnabled = vriActionButtonState,
        guidanceLinesForEditing = entityDefinition,
        discardButtonLabel = vriNavigationTextRes,
        isWorkOrderValid = errorLevel,
        isWorkInstructionValid = vriOverride,
        fieldIdsWithAutoPath = mmAccessCallback,
        selectedFieldEntities = fields,
        isGuidanceIncluded = autoPlantSelect,
        autoPathAvailabilityLoading = resourceErrors.rememberMapped { false },
    )
}

/** The tillage plan screens as TillageRateFragment names them. */
object FieldSetupScreens {
    /**
     * The tillage screen. The tillage view model names: rateNameText / rateLabels the work order /
     * instructions texts, cancelableFlag / canSubmit their validity, headings the machine /
     * implement / operator sets, summaryVisibleFlag "all guidance lines chosen", rateKey the chosen
     * guidance lines, depthLabelRes the number of fields, canRemove the auto path field ids,
     * selectedRate the depth's rate row and fieldInputList which fields carry a prescription.
     * The depth inputs follow isEditable; the auto path section shows with auto path (isRefreshing).
     * rateMap is observed by the fragment itself.
     */
    @Composable
    fun IndividualFieldsScreen(
        isEditable: Boolean,
        screenTitle: String,
        onNavigate: () -> Unit,
        fieldRateList: LiveData<List<FieldListObject>>,
        selectedWorkType: LiveData<WorkType?>,
        headingList: LiveData<List<PlanTabDraft>>,
        fieldList: () -> Unit,
        assetList: (Boolean) -> Unit,
        showPicker: (PlanTabDraft?, String?) -> Unit,
        rateLabel: MutableLiveData<String>,
        promptOne: LiveData<String?>,
        summaryVisible: LiveData<Boolean>,
        onConfirm: () -> Unit,
        onSave: () -> Unit,
        onRateSelected: (String) -> Unit,
        headingChangeHandler: (String) -> Unit,
        depthLabel: LiveData<Int>,
        canAddRate: LiveData<Boolean>,
        rateSelectMode: (String) -> Unit,
        onInputChanged: (String) -> Unit,
        selectedRate: MediatorLiveData<PlannedWorkRateModel>,
        canCancel: MutableLiveData<Boolean>,
        canSaveRate: MutableLiveData<Boolean>,
        rateLabels: MutableLiveData<String>,
        cancelLabel: String,
        tillageDepth: MutableLiveData<String>,
        rateValid: MutableLiveData<Boolean>,
        rateError: String,
        confirmHandler: () -> Unit,
        showConfirm: MutableLiveData<Boolean>,
        confirmVisible: MutableLiveData<List<String>>,
        titleRes: MutableLiveData<Int>,
        prescriptionLabel: MutableLiveData<String>,
        cancelHandler: () -> Unit,
        iconRes: MutableLiveData<Int>,
        fieldInputList: LiveData<List<Boolean>>,
        stopRefresh: LiveData<Boolean>,
        rateMap: LiveData<Map<String, List<PlannedWorkRateModel>>>,
        isRefreshing: Boolean,
        rateKey: LiveData<Int>,
    ) {
        app.workorder.IndividualFieldsScreen(
            hamburgerMenuVisible = isEditable,
            title = screenTitle,
            onSelectEquipmentAndPeopleButtonClick = showPicker,
            fieldSelectionSubTitleLiveData = promptOne,
            workTypeLiveData = selectedWorkType,
            tuplesLiveData = headingList,
            removeTuple = headingChangeHandler,
            onWorkOrderValueChange = rateSelectMode,
            onWorkInstructionsValueChange = onRateSelected,
            workOrderTextLiveData = rateLabel,
            workInstructionsTextLiveData = rateLabels,
            addEquipmentAndPeopleButtonEnable = canAddRate,
            backAction = onNavigate,
            discardAction = onConfirm,
            onGuidanceButtonClick = fieldList,
            includeAllGuidanceClicked = assetList,
            totalGuidanceLineSelectedCount = rateKey,
            includeAllGuidanceCheckBox = summaryVisible,
            saveAction = onSave,
            onTillageDepthValueChange = onInputChanged,
            tillageDepthLiveData = selectedRate,
            tillageDepthUomEncryption = isEditable,
            saveButtonEnabled = canSaveRate,
            guidanceLinesForEditing = depthLabel,
            discardButtonLabel = cancelLabel,
            depthLiveData = tillageDepth,
            isTillageDepthValid = rateValid,
            errorText = rateError,
            onSetIndividualFieldsClicked = confirmHandler,
            isWorkOrderValid = canCancel,
            isWorkInstructionValid = showConfirm,
            individualTextTitle = titleRes,
            selectedPrescriptionName = prescriptionLabel,
            onPrescriptionClicked = cancelHandler,
            individualTextIcon = iconRes,
            fieldHasPrescription = fieldInputList,
            fieldIdsWithAutoPath = confirmVisible,
            selectedFieldEntities = fieldRateList,
            workOrderTextEncryption = isRefreshing,
            autoPathAvailabilityLoading = stopRefresh,
        )
    }
}
