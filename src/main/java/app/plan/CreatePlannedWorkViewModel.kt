package app.plan

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.FieldsRepository
import app.repository.GuidanceLineRepository
import app.repository.ImplementRepository
import app.repository.MachinesRepository
import app.repository.OperatorRepository
import app.repository.PrescriptionRepository
import app.repository.VarietyViewModel
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlanTabDraft
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import machine.status.WorkType

/**
 * State of a planned work being created or edited: work type, fields, products with their rates,
 * assignments and guidance lines.
 */
class CreatePlannedWorkViewModel(
    application: MyOperationApplication,
    val varietyRepository: VarietyViewModel,
    val operatorRepository: OperatorRepository,
    val machinesRepository: MachinesRepository,
    val implementRepository: ImplementRepository,
    val fieldsRepository: FieldsRepository,
    val prescriptionRepository: PrescriptionRepository,
    val guidanceLineRepository: GuidanceLineRepository,
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, application.varietyRepository, OperatorRepository(application), MachinesRepository.get(application),
        ImplementRepository(application), FieldsRepository(application), application.prescriptionRepository,
        application.guidanceLineRepository
    )

    val selectFieldsLabel: String get() = getApplication<MyOperationApplication>().getString(R.string.SELECT_FIELD)

    val workTypeLiveData = MutableLiveData<WorkType>()
    val yearLiveData = MutableLiveData<String?>()
    val zalmeLorYear: MutableLiveData<String?> get() = yearLiveData
    val instructionsLiveData = MutableLiveData<String>()
    val instructions: MutableLiveData<String> get() = instructionsLiveData
    val workOrderLiveData = MutableLiveData<String>()
    val workOrder: MutableLiveData<String> get() = workOrderLiveData
    val zalmeLorLiveData = MutableLiveData<ZalmeLorWithEmbeds?>()
    val embedsLiveData: MutableLiveData<ZalmeLorWithEmbeds?> get() = zalmeLorLiveData

    // Fields
    val fieldEntriesLiveData = MutableLiveData<List<FieldListObject>>()
    val selectedFieldIds = MutableLiveData<List<String>>()
    val selectedFieldsLiveData = MutableLiveData<List<PlannedWorkRateModel>>()
    val guidanceLinesByField = MutableLiveData<Map<String, List<Any?>>>()

    // Products, crop and rates
    val chemicalDraftLiveData = MutableLiveData<ChemicalProductDraft?>()
    val chemicalDraftsLiveData = MutableLiveData<MutableList<ChemicalProductDraft>>()
    val varietyDraftsLiveData = MutableLiveData<MutableList<ChemicalProductDraft>>()
    val tillageDraftLiveData = MutableLiveData<ChemicalProductDraft>()
    val cropInputRef = MutableLiveData<String?>()
    var selectedCropName = ""
    val rateDefaultsLiveData = MutableLiveData<List<PlannedWorkRateModel>?>()
    val rateTextLiveData = MutableLiveData<String>()

    // Assignments
    val workTypeSelections = mutableListOf<PlanTabDraft>()
    val selectionsLiveData = MutableLiveData<List<PlanTabDraft>>()

    val isLoading = MutableLiveData<Boolean>()

    /** The plan can be sent once it has a work type, a year and at least one field. */
    fun isFormValid(): Boolean =
        workTypeLiveData.value.let { it != null && it != WorkType.NONE } &&
            !yearLiveData.value.isNullOrBlank() && !fieldEntriesLiveData.value.isNullOrEmpty() &&
            (instructionsLiveData.value?.length ?: 0) <= 255 && (workOrderLiveData.value?.length ?: 0) <= 255

    /** The work type name followed by the year, e.g. "Seeding 2024". */
    fun buildTitle(): String {
        val type = workTypeLiveData.value?.takeIf { it != WorkType.NONE } ?: return ""
        val name = getApplication<MyOperationApplication>().getString(type.stringRes)
        return listOfNotNull(name, yearLiveData.value?.takeIf { it.isNotBlank() }).joinToString(" ")
    }

    /**
     * The rate rows of the work type: the defaults first, then the rows of the selected fields,
     * each row once, keeping those of the draft's product when a draft is given.
     */
    fun buildWorkRateRows(
        workType: WorkType?,
        draft: ChemicalProductDraft?,
        defaults: List<PlannedWorkRateModel>?,
        selectedFields: List<PlannedWorkRateModel>?,
        embeds: ZalmeLorWithEmbeds?,
    ): List<PlannedWorkRateModel> {
        if (workType == null) return emptyList()
        return (defaults.orEmpty() + selectedFields.orEmpty())
            .filter { it.workType == workType }
            .filter { draft?.name == null || it.entityServerId == draft.name || it.entityLocalId == draft.uuid }
            .distinctBy { it.uuid }
    }
}
