/*
 * Holds the state of a form that records a field operation: the field, work type, equipment,
 * product or material, rate, unit, date and time. Inputs are LiveData values and plain fields. The
 * init block wires the inputs into MediatorLiveData outputs through observer objects that are each
 * given this view model, so a change to the work type, equipment, unit or a selection recomputes
 * visibility, save and completeness state. Setting mOrgId drives a switchMap lookup that feeds
 * selectedProduct, and posting zalmeLorEmbeds updates currentField. Rates and units are kept per
 * work type, so the workType field must be set before getUnitOptions, selectUnit or saveUnit do
 * anything.
 */
package app.creatework

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.autofill.AutoFillPreferences
import app.model.ChemicalEntity
import app.model.LorneTroEntity
import app.model.VarietyEntity
import api.service.VariableRepresentationApi
import app.handlers.AnalyticsHelper
import app.links.LinkUtils
import app.links.PagedFetcher
import app.managers.IotManager
import app.repository.FieldOperationRepository
import app.repository.FieldsRepository
import app.repository.ProductViewModel
import app.repository.LorneTroRepository
import app.repository.VariableRepresentationsRepository
import app.repository.VarietyViewModel
import app.repository.ZalmeLorRepository
import machine.status.WorkType

import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.filterUnitsByVrIds
import com.wellatec.myoperations.utility.getVrAppRateTargets

import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Date

/**
 * variableRepresentationsRepository is not kept as a property; it is read once, to initialize
 * defaultUnits.
 */
class RateEntryViewModel(
    @JvmField val application: MyOperationApplication,
    val lorneTroRepository: LorneTroRepository,
    val chemicalRepository: ProductViewModel,
    val varietyRepository: VarietyViewModel,
    val zalmeLorRepository: ZalmeLorRepository,
    val fieldsRepository: FieldsRepository,
    variableRepresentationsRepository: VariableRepresentationsRepository,
    val dispatcherProvider: DispatcherSource
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, LorneTroRepository(application, Dispatchers.IO), application.chemicalRepository,
        application.varietyRepository, IotManager.zalmeLorRepository, FieldsRepository(application),
        VariableRepresentationsRepository(
            application.platformRetrofit.create(VariableRepresentationApi::class.java),
            application.database.configSource(), application.database.listener(),
            PagedFetcher(VariableRepresentationDescription::class.java, application.platformRetrofit),
            IotManager.dispatcherProvider
        ),
        IotManager.dispatcherProvider
    )

    /**
     * Taken from IotManager rather than the constructor, so neither constructor can replace it.
     */
    val fieldOperationRepository: FieldOperationRepository = IotManager.fieldOperationsRepository

    /**
     * Its preferences store keeps the last unit name for each work type. saveUnit writes it and
     * selectUnit reads it.
     */
    val preferences: AutoFillPreferences = AutoFillPreferences

    val analytics: AnalyticsHelper = application.firebaseAnalytics
    val linkUtility: LinkUtils = LinkUtils()
    val mConUtility = ConnectivityUtils()

    /**
     * A plain field, not LiveData, so setting it notifies nothing. Mediators only see a work type
     * change when workTypeChangedEvent is posted.
     */
    @JvmField var workType: WorkType? = null
    /**
     * Setting this alone notifies nothing; observers react to equipmentChangedEvent.
     */
    @JvmField var equipmentType: String? = null
    val boundaryChecker: BoundaryChecker = BoundaryChecker()

    /**
     * Set to the current time of day on today's date when the view model is created; no method
     * shown here changes it afterwards.
     */
    var mDateTime: Date? = LocalTime().toDateTimeToday().toDate()
    /**
     * Written by setDate, which clamps a future pick to today. selectedDate falls back to today
     * while this is null.
     */
    var mDate: LocalDate? =LocalDate()

    /**
     * Holds the formatted short time posted by setDate. A non-null value is half of hasField in
     * isFormComplete.
     */
    val selectedTime = MutableLiveData<String>()
    val selectedTimeLiveData = selectedTime


    /**
     * The unformatted time behind selectedTime; setDate recomputes it.
     */
    var selectedLocalTime =LocalTime()


    /**
     * Each non-null value posted here is handed to a new ZalmeLorToFieldMapper inside the
     * currentField mediator; a null value is ignored.
     */
    val zalmeLorEmbeds = MutableLiveData<ZalmeLorWithEmbeds?>()
    val mOrgId: MutableLiveData<String> = MutableLiveData()
    /**
     * fieldSize, fieldCrop, areaUnit, fieldName and fieldSeason all derive from this, and
     * saveEnabled and formCompleteState also observe it.
     */
    val currentField = MediatorLiveData<FieldListObject?>()

    val fieldSize = currentField.map { it?.activeBoundary?.workableArea }
    val fieldCrop =
        currentField.map { it?.lastFieldOperationCropName() }
    /** Non-null (the "field too large" warning) only for a field above BoundaryChecker's threshold. */
    val areaUnit =
        currentField.map { field -> field?.takeIf(boundaryChecker::exceedsAreaThreshold)?.activeBoundary?.workableArea?.unit?.let { unit ->
            application.getString(R.string.FIELD_TOO_LARGE).replace("{0}", if (unit == "ha") "2000" else "5000").replace("{1}", unit) } }
    val fieldName = currentField.map { it?.field?.name }
    /**
     * Emits only when currentField changes, but its value comes from mDate's year, not from the
     * field. A later setDate shows up here only when the field next emits.
     */
    val fieldSeason =
        currentField.map { mDate?.year?.toString() }
    val selectedProduct = MediatorLiveData<VarietyEntity?>()
    val selectedMaterial = MediatorLiveData<ChemicalEntity?>()
    val selectedVariation = MutableLiveData<LorneTroEntity?>()
    /**
     * isFormComplete requires this to be true before any rate counts as selected.
     */
    val enableRate = MutableLiveData<Boolean?>()
    val isTimeSet = MutableLiveData<Boolean?>()
    val hasRateDefaultSelected = MediatorLiveData<ConsumableValue<Boolean?>?>()
    /**
     * rateDefaults.value is the work type list whose positions become chip ids in
     * resourceToWorkType.
     */
    val rateDefaults = lazy(WorkTypesProvider)
    val unitDefaultsProvider = lazy(HarvesterTypesProvider)
    val emptyUnits = lazy(MapLabelResourcesProvider)
    /**
     * Keeps the rate text for each work type, so switching work types keeps the rate already
     * entered for each one. isFormComplete needs a non-empty entry for the current workType.
     */
    val mRatePerWorkType = mutableMapOf<WorkType, String?>()
    /**
     * Written by saveUnit; isFormComplete also needs an entry here for the current workType.
     */
    val mUnitPerWorkType = mutableMapOf<WorkType, UnitOfMeasure?>()
    val updateSpinnerEvent: MutableLiveData<Unit?> = MutableLiveData()
    val updateSpinner = updateSpinnerEvent
    /**
     * Many mediators in init listen here. Posting once recomputes rate field visibility, the unit
     * field, the save button state, saveEnabled and form completeness together.
     */
    val workTypeChangedEvent = MutableLiveData<WorkType?>()
    val equipmentChangedEvent = MutableLiveData<String?>()
    val unitChangedEvent = MutableLiveData<UnitOfMeasure?>()

    var index: Int? = null
    /**
     * Keeps the position passed to saveUnit for each work type. From selectUnit, that is the
     * unit's index in getUnitOptions.
     */
    val lastUnitIndex = mutableMapOf<WorkType, Int>()
    /**
     * Holds a RateFieldState whose visibility fields unitsVisible and moistureVisible compare with
     * View.VISIBLE.
     */
    val rateFieldVisibility = MediatorLiveData<RateFieldState?>()
    val unitFieldVisibility = MediatorLiveData<MaterialItem?>()
    /**
     * Holds a UnitSelection. It recomputes on six sources: the unit, the work type, the material,
     * the variation, the product and the equipment.
     */
    val saveButtonState = MediatorLiveData<UnitSelection?>()
    val validationError = MutableLiveData<Bounds?>()
    /**
     * Set to false before any source is attached, so observers see false until currentField or the
     * work type first emits.
     */
    val saveEnabled = MediatorLiveData<Boolean?>()
    /**
     * Starts false. Each source added in init gets its own updater instance, and every updater is
     * given this view model.
     */
    val formCompleteState = MediatorLiveData<Boolean?>()
    val operationView = MutableLiveData<FieldOperation?>()
    val fieldOperation = operationView
    val operationFileNotFound = MutableLiveData<ConsumableValue<Int?>?>()
    val budgettedBoundary = MutableLiveData<ConsumableValue<Int?>?>()
    var selectedProductType: String? = null

    /**
     * The cast is unchecked. Because of generic erasure it always succeeds here, so a list holding
     * anything but UnitOfMeasure would fail only where its elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    val defaultUnits = variableRepresentationsRepository.representationsLiveData as LiveData<List<UnitOfMeasure>?>

    // The names the fragment and its helpers use for the state above.
    @JvmField val selectedField = currentField
    /**
     * Each alias refers to the same object as its source, not a copy. Posting through
     * materialSelection or chemicalRecord changes selectedMaterial for every observer.
     */
    @JvmField val materialSelection = selectedMaterial
    val chemicalRecord = selectedMaterial
    @JvmField val materialDetail = selectedVariation
    val lorneTroSelection = selectedVariation
    val lorneTro = selectedVariation
    @JvmField val productSelection = selectedProduct
    val varietySelection = selectedProduct
    val variety = selectedProduct
    val zalmeLor = zalmeLorEmbeds
    /** The id the variety lookup (OrgIdToFieldsMapper) follows. */
    val zalmeLorId = mOrgId
    /**
     * The same map as mRatePerWorkType, so a rate written through this name counts in
     * isFormComplete.
     */
    @JvmField val rateByWork = mRatePerWorkType
    val workTypeToRateMap = mRatePerWorkType
    @JvmField val unitByWork = mUnitPerWorkType
    @JvmField val workTypeLive = workTypeChangedEvent
    val unitDefaults = unitDefaultsProvider
    val errorState = validationError
    val rateChecked = enableRate
    val unitStateView = saveButtonState
    val warningEvent = saveEnabled
    val unitOptionsList = defaultUnits
    /**
     * Reads equipmentType on every access, so it always shows the current field value.
     */
    val vehicleType get() = equipmentType
    @JvmField var pendingProduct: String? = null
    /**
     * Builds a fresh LocalDate for today on each read while mDate is null.
     */
    val selectedDate: LocalDate get() = mDate ?: LocalDate()
    /** Chip id of the chosen harvest measurement (R.string.WET_MASS_MAP or R.string.YIELD_BUSHELS). */
    var selectedIndex: Int = R.string.WET_MASS_MAP
    var averageMoisture: String? = null
    val typedText get() = averageMoisture
    /** Chip id (list position) of each work type chip. */
    val resourceToWorkType: Map<Int, WorkType> by lazy { rateDefaults.value.withIndex().associate { it.index to it.value } }
    /** One-shot dialog messages; also the mediator that waits for a tank mix to load before saving. */
    val dialogEvent = MediatorLiveData<ConsumableValue<*>?>()
    val messageEvent = dialogEvent
    val enabledState = dialogEvent
    val rateValid = MutableLiveData<Boolean?>()
    val moistureValid = MutableLiveData<Boolean?>()
    /**
     * Reads saveButtonState's decimals, and is false while saveButtonState holds null.
     */
    val rateVisible = saveButtonState.map { it?.decimals == View.VISIBLE }
    val unitsVisible = rateFieldVisibility.map { it?.rateVisibility == View.VISIBLE }
    val moistureVisible = rateFieldVisibility.map { it?.rateEntryFieldVisibility == View.VISIBLE }
    /**
     * doneEvent is the same LiveData as this.
     */
    val closeEvent = MutableLiveData<Unit?>()
    val doneEvent = closeEvent
    val createWorkError = MutableLiveData<Unit?>()

    /**
     * A MediatorLiveData delivers a source's values only while it has active observers, so none of
     * these observers runs until the screen observes the outputs.
     */
    init {
        // Each new mOrgId switches to the LiveData that OrgIdToFieldsMapper returns for it and
        // drops the one for the previous id. It is only observed through selectedProduct.
        val zalmeLorWithEmbedsLiveData =
            mOrgId.switchMap(OrgIdToFieldsMapper(this)::apply)


        currentField.addSource(
            zalmeLorEmbeds,
            { it?.let(ZalmeLorToFieldMapper(currentField)) }
        )


        selectedProduct.addSource(
            zalmeLorWithEmbedsLiveData,
            VarietySelectionObserver(selectedProduct, this)::invoke
        )



        // rateFieldVisibility recomputes when either the work type or the equipment changes, with
        // one observer instance per source.
        rateFieldVisibility.addSource(workTypeChangedEvent, ToggleStateObserver(rateFieldVisibility, this, 1))
        rateFieldVisibility.addSource(
            equipmentChangedEvent,
            ToggleStateObserver(rateFieldVisibility, this, 1)
        )

        // The unit field recomputes when the variation, the material or the work type changes.
        unitFieldVisibility.addSource(
            selectedVariation,
            ProductSelectionObserver(unitFieldVisibility, this, 0)
        )
        unitFieldVisibility.addSource(
            selectedMaterial,
            ProductSelectionObserver(unitFieldVisibility, this, 0)
        )
        unitFieldVisibility.addSource(
            workTypeChangedEvent,
            ProductSelectionObserver(unitFieldVisibility, this, 0)
        )

        saveButtonState.addSource(unitChangedEvent, MapSettingsObserver(saveButtonState, this, 0))
        saveButtonState.addSource(
            workTypeChangedEvent,
            MapSettingsObserver(saveButtonState, this, 0)
        )
        saveButtonState.addSource(
            selectedMaterial,
            MapSettingsObserver(saveButtonState, this, 0)
        )
        saveButtonState.addSource(
            selectedVariation,
            MapSettingsObserver(saveButtonState, this, 0)
        )
        saveButtonState.addSource(
            selectedProduct,
            MapSettingsObserver(saveButtonState, this, 0)
        )
        saveButtonState.addSource(
            equipmentChangedEvent,
            MapSettingsObserver(saveButtonState, this, 0)
        )

        // Set before the sources are added so that the first observer sees a defined value.
        saveEnabled.value = false
        saveEnabled.addSource(currentField, ToggleStateObserver(saveEnabled, this, 0))
        saveEnabled.addSource(workTypeChangedEvent, ToggleStateObserver(saveEnabled, this, 0))

        formCompleteState.value = false

        formCompleteState.addSource(enableRate, BooleanStateUpdater(formCompleteState, this))
        formCompleteState.addSource(rateValid, BooleanStateUpdater(formCompleteState, this))
        formCompleteState.addSource(currentField, FieldListEnabledUpdater(formCompleteState, this))
        formCompleteState.addSource(selectedTimeLiveData, StringEnabledUpdater(formCompleteState, this))
        formCompleteState.addSource(
            selectedProduct,
            ProductEnabledUpdater(formCompleteState, this)
        )
        formCompleteState.addSource(
            selectedVariation,
            UnitEnabledUpdater(formCompleteState, this)
        )
        formCompleteState.addSource(
            workTypeChangedEvent,
            WorkTypeEnabledUpdater(formCompleteState, this)
        )
        formCompleteState.addSource(
            unitChangedEvent,
            MeasureEnabledUpdater(formCompleteState, this)
        )
        formCompleteState.addSource(isTimeSet, EnabledFlagUpdater(formCompleteState, this))
        // With this as a source, a field becoming too large, or ceasing to be, re-evaluates
        // completeness.
        formCompleteState.addSource(
            areaUnit,
            StringEnabledUpdater2(formCompleteState, this)
        )
    }

    companion object {
        /**
         * Static, so Java code can call it on the class. It reads only current values and changes
         * nothing.
         */
        @JvmStatic
        fun isFormComplete(viewModel: RateEntryViewModel): Boolean {
            // A field over the area threshold blocks completion whatever the work type.
            if (viewModel.areaUnit.value != null) {
                return false
            }

            // Needs both a field and a formatted time. The time is only set by setDate for today
            // or a past date.
            val hasField = viewModel.currentField.value != null && viewModel.selectedTimeLiveData.value != null
            val hasRate = viewModel.mRatePerWorkType[viewModel.workType]
            val isRateEnabled = viewModel.enableRate.value == true

            // All four must hold: rate enabled, a non-empty rate, a unit posted on
            // unitChangedEvent, and a stored unit for this work type.
            val hasRateSelected = isRateEnabled &&
                    !hasRate.isNullOrEmpty() &&
                    viewModel.unitChangedEvent.value != null &&
                    viewModel.mUnitPerWorkType[viewModel.workType]!= null

            // A null or unlisted work type is never complete. Example: APPLICATION with a field, a
            // time and a chosen variation passes without any rate; with only a material chosen it
            // also needs hasRateSelected.
            val workTypeRequirements = when (viewModel.workType) {
                WorkType.TILLAGE -> hasField && hasRateSelected
                WorkType.SEEDING -> hasField && hasRateSelected &&
                        viewModel.selectedProduct.value != null

                WorkType.APPLICATION -> {
                    hasField &&
                            (viewModel.selectedVariation.value != null ||
                                    (hasRateSelected && viewModel.selectedMaterial.value != null))
                }

                WorkType.HARVEST -> {
                    when {
                        // A specialty harvester needs only the field, rate and product. Every
                        // other harvest also needs selectedProductType and isTimeSet set to true.
                        viewModel.equipmentType == "specialtyharvester" -> {
                            hasField && hasRateSelected && viewModel.selectedProduct.value != null
                        }

                        else -> hasField && hasRateSelected &&
                                viewModel.selectedProduct.value != null &&
                                viewModel.selectedProductType != null &&
                                viewModel.isTimeSet.value == true
                    }
                }

                else -> false
            }

            return workTypeRequirements
        }
    }

    /**
     * Suspends while AutoFillCoroutine runs with this view model and the given local id, so it
     * must be called from a coroutine.
     */
    suspend fun loadZalmeLor(zalmeLorLocalId: String?) = AutoFillCoroutine(this, zalmeLorLocalId).autoFill()

    suspend fun loadField(fieldServerId: String) = LoadFieldFromServerIdCoroutine(this, fieldServerId).loadFieldFromServerId()

    /**
     * Runs synchronously and returns whatever saveFieldOperation returns.
     */
    fun saveEndEvent() = SaveFieldOperationAction(this).saveFieldOperation()

    /**
     * Only logs the click through analytics; no form state changes.
     */
    fun onSurveyReportClick(context: Context) {
        analytics.logEvent(null, "add_operation_survey_report_clicked")
    }

    /**
     * Example: HARVEST with "combine" gives TOTAL_WET_WEIGHT. An unknown equipment type or a null
     * work type gives TITLE.
     */
    fun getRateLabelId(): Int {
        return when (workType) {
            WorkType.SEEDING, WorkType.APPLICATION -> R.string.ENTER_RATE
            WorkType.TILLAGE -> R.string.TARGET_DEPTH
            WorkType.HARVEST -> when (equipmentType) {
                "specialtyharvester" -> R.string.TOTAL_DRY_YIELD
                "combine", "spfhharvester" -> R.string.TOTAL_WET_WEIGHT
                else -> R.string.TITLE
            }
            else -> R.string.TITLE
        }
    }

    /**
     * Builds the candidate representation ids for the current work type, then keeps those found in
     * defaultUnits. A null work type gives an empty list.
     */
    fun getUnitOptions(): List<UnitOfMeasure> {
        return workType?.let { workType ->
            val selectedMaterial = selectedMaterial.value
            val selectedVariation = selectedVariation.value

//          Tillage : vrTillageDepthTarget
//          Seeding/Planting: vrSeedRateSeedsTarget, vrSeedRateMassTarget
//          Resource Application and Input Usage: Based on classification
//          Harvest: vrYieldMass
            val unitOfMeasures = mutableListOf<String>()

            // Compares workName values rather than the constants themselves.
            if (workType.workName == WorkType.TILLAGE.workName) {
                unitOfMeasures.add("vrTillageDepthTarget")
            } else if (workType.workName == WorkType.SEEDING.workName) {
                unitOfMeasures.add("vrSeedRateSeedsTarget")
                unitOfMeasures.add("vrSeedRateMassTarget")
            } else if (workType.workName == WorkType.HARVEST.workName) {
                unitOfMeasures.add("vrYieldMass")
            } else if(selectedMaterial!=null){
                getVrAppRateTargets(selectedMaterial.materialClassification).let {
                    unitOfMeasures.addAll(it)
                }
            }
            else if (selectedVariation!=null){
                getVrAppRateTargets(selectedVariation.materialClassification).let {
                    unitOfMeasures.addAll(it)
                }
            }

            application.getCurrentOrg()

            // filter vr types against the available representations
            val filteredUnitOfMeasures = filterUnitsByVrIds(ArrayList(unitOfMeasures), defaultUnits.value)
            filteredUnitOfMeasures
        } ?: listOf()
    }

    fun selectUnit(unitDefault: String?) {

        // Returns early with no work type, with no unit options, or for APPLICATION when no unit
        // was requested and neither a material nor a variation is chosen.
        workType?.let { workType ->
            if (getUnitOptions().isEmpty() || (unitDefault == null && workType == WorkType.APPLICATION && selectedMaterial.value == null && selectedVariation.value == null)) {
                return
            }
            val defaultUnit = getUnitOptions().firstOrNull { it.isDefault }
            // The explicit argument wins. Otherwise the unit stored under the work type's name is
            // used, falling back to the option marked isDefault.
            val selectedUnit = unitDefault ?: run {
                val configuredUnit = defaultUnit?.unitOfMeasure
                // SharedPreferences.getString returns configuredUnit when nothing is stored under
                // the work type's name.
                preferences.preferences.getString(workType.workName, configuredUnit)
            }
            val unit = getUnitOptions().firstOrNull { it.unitOfMeasure == selectedUnit }
            // A stored name that no longer matches any option falls back to the default option. If
            // neither exists, nothing is saved.
            val finalUnit = unit ?: defaultUnit
            finalUnit?.let { unitOfMeasure ->
                saveUnit(unitOfMeasure, getUnitOptions().indexOf(unitOfMeasure))
            }
        }
    }

    /**
     * Example: picking tomorrow stores today in mDate and leaves the time unchanged; picking today
     * or a past day also resets the time.
     */
    fun setDate(milliseconds: Long) {
        val selectedDate = LocalDate(milliseconds)


        val currentTime = LocalTime()
        val currentDate = LocalDate()

        mDate = if (selectedDate.isAfter(currentDate)) currentDate else selectedDate

        if (selectedDate.isBefore(currentDate) || selectedDate.isEqual(currentDate)){
            // Example: at 10:30 the time becomes 06:30. LocalTime wraps past midnight, so 02:00
            // becomes 22:00; on today's date such a wrapped time is held at 00:00 instead.
            selectedLocalTime = currentTime.minusHours(4)
            if (selectedDate.isEqual(currentDate) && selectedLocalTime.isAfter(currentTime)) {
                selectedLocalTime = LocalTime.MIDNIGHT
            }

            // The Joda short time format follows the default locale.
            val formattedTime = DateTimeFormat.shortTime().print(selectedLocalTime)
            // postValue applies the time later on the main thread, so selectedTime.value may still
            // hold the old time right after this call.
            selectedTime.postValue(formattedTime)
        }

    }

    /**
     * Does nothing while workType is null. Otherwise it stores the unit and position for the
     * current work type and persists the unit's name, so selectUnit chooses it next time.
     */
    fun saveUnit(unit: UnitOfMeasure, position: Int) {
        workType?.let { workType ->
            mUnitPerWorkType[workType] = unit
            lastUnitIndex[workType] = position

            // saveButtonState and formCompleteState both observe this event.
            unitChangedEvent.postValue(unit)
            val defaultUnit = unit.unitOfMeasure
            // apply() writes asynchronously, but the preferences object returns the new value
            // right away.
            preferences.preferences.edit().putString(workType.workName, defaultUnit).apply()
        }
    }

    /**
     * The value type of validationError, which errorState also exposes.
     */
    class Bounds(
        val start: Int,
        val end: Int
    )

    /**
     * The value type of rateFieldVisibility; the two visibility fields hold View visibility
     * constants.
     */
    class RateFieldState(
        val rateVisibility: Int,
        val rateEntryFieldVisibility: Int,
        val rate: String?
    )

    /**
     * The value type of saveButtonState; rateVisible reads decimals.
     */
    class UnitSelection(
        val id: Int,
        val name: String,
        val unit: UnitOfMeasure?,
        val decimals: Int,
        val precision: Int
    )

    /**
     * Work type ordinal -> the case number the Java observers (MapSettingsObserver, ProductSelectionObserver) switch on:
     * 1 tillage, 2 seeding, 3 application, 4 harvest, 0 any other (the order of this class's first when on the work type).
     */
    object WorkTypeSwitchMap {
        @JvmField
        val `$SwitchMap$machine$status$WorkType` = IntArray(WorkType.values().size).also {
            it[WorkType.TILLAGE.ordinal] = 1
            it[WorkType.SEEDING.ordinal] = 2
            it[WorkType.APPLICATION.ordinal] = 3
            it[WorkType.HARVEST.ordinal] = 4
        }
    }

    class MaterialItem(
        @JvmField val id: Int,
        @JvmField val code: String?,
        @JvmField val content: String,
        @JvmField val description: String?,
        @JvmField val position: Int,
        @JvmField val unitName: String?
    )
}
