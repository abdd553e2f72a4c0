/*
 * Holds the LiveData state for entering tank-mix rates: a name query, the selected chemicals with
 * one rate bundle each, an overall rate, the chemical being edited, and the picked crop types.
 * When the selected IDs change, chemical summaries are fetched, and the init block turns them into
 * bundles or drops bundles for removed IDs. A change to the overall rate, the bundles or the typed
 * rates reruns recalculateRates, which gives the edited bundle whatever the non-dry chemicals
 * leave of the overall rate. canSave is recomputed by validateRates whenever any of its six
 * sources emits.
 */
package app.tankmixcreation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.handlers.AnalyticsHelper
import app.repository.OperationSelectionViewModel
import app.repository.ProductViewModel
import app.repository.LorneTroRepository
import app.repository.VariableRepresentationsRepository
import app.model.LorneTroEntity
import app.rateconversion.LorneTroRateConverter
import app.units3.MeasurementConverter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.findDefaultUnitOfMeasureByName
import snackbar.SnackbarQueue
import androidx.lifecycle.LiveData
import app.model.CropTypeData
import app.model.ChemicalEntity
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification

class LorneTroRateViewModel(
    @JvmField val application: MyOperationApplication,
    val chemicalRepository: ProductViewModel,
    private val cropTypeRepository: OperationSelectionViewModel,
    @JvmField val lorneTroRepository: LorneTroRepository,
    val variableRepresentationsRepository: VariableRepresentationsRepository,
    @JvmField
    val settingsRepository: AnalyticsHelper
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, application.chemicalRepository,
        app.repository.OperationSelectionViewModel(application, app.managers.IotManager.dispatcherProvider,
            application.platformRetrofit.create(api.service.CropTypeService::class.java),
            app.links.PagedFetcher(com.wellatec.api.axiom.generated.v3.CropType::class.java, application.platformRetrofit), application.database.cropTypeDao()),
        LorneTroRepository(application, kotlinx.coroutines.Dispatchers.IO), variableRepresentations(application), application.analyticsManager)

    private val lorneTroEvents = SnackbarQueue()
    /**
     * While false, validateRates invokes onInlineCreationRequired whenever the name lookup finds a
     * match.
     */
    @JvmField
    var initialized = false

    /**
     * Passed to the rate converter for every conversion in recalculateRates.
     */
    private val unitContext = MeasurementConverter
    var selectedBundle: LorneTroCreationSolutionRateBundle? = null
    var unitOfMeasure: UnitOfMeasure? = null
    var onInlineCreationRequired: (() -> Unit)? = null

    @JvmField
    val searchQuery = MutableLiveData("")
    /**
     * Each query change re-runs the DAO lookup for the current org and keeps only the first match
     * or null; saving is allowed only while this is null.
     */
    val searchResults = searchQuery.switchMap { name -> lorneTroRepository.lorneTroDao.observeWorkByField(application.currentOrg?.id, name).map { it.firstOrNull() } }
    
    /**
     * Unit of measure handling
     */
    val unitsOfMeasure = variableRepresentationsRepository.representationsLiveData as LiveData<List<UnitOfMeasure>>

    /**
     * Each emission of the unit list builds a fresh chemical-less LIQUID bundle, replacing any
     * typed overall rate. Its unit is the default among units with vrId "vrSolutionRateLiquid",
     * else the first such unit, else a blank UnitOfMeasure. The cast lets setRateValue write to
     * it.
     */
    @JvmField
    val currentRate = unitsOfMeasure.switchMap { units -> MutableLiveData(LorneTroCreationSolutionRateBundle(null, units.filter { it.vrId == "vrSolutionRateLiquid" }.let { liquid -> liquid.firstOrNull { it.isDefault } ?: liquid.firstOrNull() ?: UnitOfMeasure() }, ChemicalMaterialClassification.LIQUID)) }
        as MutableLiveData<LorneTroCreationSolutionRateBundle>
    
    /**
     * Map of chemical server ID to bundle.
     */
    @JvmField
    val rateBundles: MediatorLiveData<Map<String, LorneTroCreationSolutionRateBundle>> =
        MediatorLiveData()
    
    /**
     * Rates keyed by chemical server ID.
     */
    val rateValues = MutableLiveData<MutableMap<String, Double?>?>(mutableMapOf())
    
    /**
     * IDs of the selected chemicals.
     */
    val selectedChemicalIds = MutableLiveData<MutableSet<String>>(mutableSetOf())
    /**
     * Every new ID set triggers a fresh summary fetch, so the list follows each value set by
     * addChemicalIds.
     */
    @JvmField
    val selectedChemicals = selectedChemicalIds.switchMap { ids -> chemicalRepository.chemicalDao.fetchSummariesByIds(ids.toList()) as LiveData<List<ChemicalEntity>> }

    /** IDs of the selected crop types. */
    val selectedCropIds = MutableLiveData<MutableSet<String>>(mutableSetOf())

    
    /**
     * ID of the chemical currently being edited
     */
    val pendingChemical = MutableLiveData<String?>(null)
    /**
     * listOfNotNull turns a null pending ID into an empty query, so this emits null rather than
     * failing.
     */
    val chemicalSelection = pendingChemical.switchMap { id -> (chemicalRepository.chemicalDao.fetchSummariesByIds(listOfNotNull(id)) as LiveData<List<ChemicalEntity>>).map { it.firstOrNull() } }
    
    /**
     * Bundle for the pending chemical; its rate is always derived by recalculateRates, never
     * typed.
     */
    @JvmField
    val editedRate = MediatorLiveData<LorneTroCreationSolutionRateBundle?>()
    val addedChemicalIds = MutableLiveData<Set<String>?>(mutableSetOf())
    /**
     * Refetches all crop types whenever selectedCropIds changes and keeps those whose ID is in the
     * set, so an empty set yields an empty list.
     */
    @JvmField
    /** The picked crop types (the save reads them as the mix's target crops; first commit: crop types by ids). */
    val addedChemicals = selectedCropIds.switchMap { ids -> (cropTypeRepository.fieldIdSource.fetchAll() as LiveData<List<CropTypeData>>).map { crops -> crops.filter { it.id in ids } } }

    /**
     * Starts false. A source emission leaves it unchanged while any input that validateRates
     * requires is still null.
     */
    val canSave: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply { value = false }.apply {
            addSource(searchQuery) {
                validateRates()
            }
            addSource(editedRate) {
                validateRates()
            }
            addSource(selectedChemicals) {
                validateRates()
            }
            addSource(currentRate) {
                validateRates()
            }
            addSource(searchResults) {
                validateRates()
            }
            addSource(addedChemicals) {
                validateRates()
            }
        }

    @JvmField
    val showValidationError = MediatorLiveData<Boolean>()
    /**
     * Written by addChemicalIds on every call, true or false, wrapped so an observer handles it
     * once.
     */
    val chemicalLimitExceeded = MutableLiveData<ConsumableValue<Boolean>>()

    /**
     * True once at least one chemical bundle exists.
     */
    val hasChemicals = rateBundles.map { it.isNotEmpty() }

    val bannerMessage =
        MediatorLiveData<ConsumableValue<BannerMessage>>()

    init {
        // The addSource lambdas below act only through value?.let, so without these empty maps
        // they would never build anything.
        rateBundles.value = mutableMapOf()
        rateValues.value = mutableMapOf()

        // Adds a bundle with the classification's default unit for each newly loaded chemical;
        // bundles already present keep their rates. Example: bundles {A}, chemicals A and B
        // loaded, so only B is added.
        rateBundles.addSource(selectedChemicals) { productChemicals ->
            rateBundles.value?.let {
                val map: MutableMap<String, LorneTroCreationSolutionRateBundle> = it.toMutableMap()

                productChemicals.forEach { chemical ->
                    val defaultUOM = findDefaultUnitOfMeasureByName(chemical.materialClassification, unitsOfMeasure.value)

                    if (!map.containsKey(chemical.serverId)) {
                        map[chemical.serverId ?: ""] =
                            LorneTroCreationSolutionRateBundle.createRate(chemical, defaultUOM)
                    }
                }
                // Assigning a new map, rather than mutating the old one, is what notifies
                // editedRate and hasChemicals.
                rateBundles.value = map
            }
        }

        // Keep only the bundles of chemicals that are still selected
        rateBundles.addSource(selectedChemicalIds) { chemicalIds ->
            rateBundles.value?.let {
                // Drops bundles whose chemical left the selection. Example: IDs {A} and bundles
                // {A, B} give {A}.
                rateBundles.value = it.filterKeys { key -> chemicalIds.contains(key) }
            }
        }

        // A resolved chemical gets a fresh bundle with its default unit; a null leaves any
        // previous bundle in place. Both cases then recompute.
        editedRate.addSource(chemicalSelection) { chemical ->
            if (chemical != null) {
                val defaultUOM = findDefaultUnitOfMeasureByName(chemical.materialClassification, unitsOfMeasure.value)
                editedRate.value = LorneTroCreationSolutionRateBundle.createRate(
                    chemical,
                    defaultUOM
                )
            }

            recalculateRates()
        }

        editedRate.addSource(rateBundles) {
            recalculateRates()
        }

        editedRate.addSource(rateValues) {
            recalculateRates()
        }

        editedRate.addSource(currentRate) {
            recalculateRates()
        }
    }

    // The edited bundle gets the overall rate minus the converted rates of all non-dry chemicals
    private fun recalculateRates() {
        // Does nothing until an overall bundle exists and both maps are non-null.
        currentRate.value?.let { rateBundle ->
            val rates = rateValues.value
            val bundles = rateBundles.value

            if (rates != null && bundles != null) {
                // Copies each typed rate into its bundle by server ID; a chemical with no entry
                // gets a null rate. This loop's rateBundle shadows the overall bundle only inside
                // the loop.
                bundles.forEach { (_, rateBundle) ->
                    rateBundle.rate = rateBundle.chemicalEntity?.serverId?.let { key ->
                        rates[key]
                    }
                }

                // Dry chemicals are left out of the sum, so they never reduce the edited rate.
                val liquids = bundles.filterValues {
                    it.materialClassification.name != "DRY"
                }

                val sum = LorneTroRateConverter.sumConvertedRates(
                    liquids.values.toList(),
                    application.currentOrg,
                    unitContext
                )

                // A null conversion counts as 0.0, which makes the edited rate negative whenever
                // any liquid rate is summed.
                val rate = LorneTroRateConverter.convertRate(
                    rateBundle, application.currentOrg, unitContext
                ) ?: 0.0

                // Example: overall 100 and liquids 30 and 20 give 100 − 50 = 50. Reassigning the
                // same object re-notifies canSave.
                editedRate.value?.let {
                    it.rate = rate - sum
                    editedRate.value = it
                }
            }
        }
    }

    internal fun validateRates() {
        val selectedValue = searchQuery.value
        val selection = chemicalSelection.value
        val liquidChemicalBundle = editedRate.value
        val liquidTankLevelValue = liquidChemicalBundle?.rate
        val selectedValues = selectedChemicals.value
        val chemicalValue = currentRate.value?.rate
        val listValue = searchResults.value as LorneTroEntity?

        if (selectedValue == null || selection == null || liquidTankLevelValue == null || selectedValues == null || chemicalValue == null) {
            // listValue is not checked here because null is the state that permits saving.
            return
        }

        // Example: name "Mix", edited rate 50, one chemical, overall 100 and no name match give
        // true; an edited rate of −10 gives false.
        canSave.value = !selectedValue.isBlank()
                && liquidTankLevelValue > 0.0
                && selectedValues.isNotEmpty()
                && chemicalValue > 0.0
                && listValue == null

        if (!initialized && listValue != null) {
            onInlineCreationRequired?.invoke()
        }
    }

    /**
     * With null or empty units, the filter is skipped and the input, or an empty list, comes back.
     */
    fun filterByVrIds(
        vrIds: ArrayList<String>,
        units: List<UnitOfMeasure>?
    ): List<UnitOfMeasure> =
        if (units != null && units.isNotEmpty()) {
            units.filter { vrIds.contains(it.vrId) }
        } else {
            // Hopefully we should never reach this, but just in case, defaulting to the same list
            units ?: listOf()
        }

    fun addChemicalIds(chemicalIds: Set<String>) {
        val currentChemicals = selectedChemicalIds

        // When a set is present, it is the LiveData's own instance and is mutated in place.
        val newChemicals = currentChemicals.value ?: hashSetOf()
        var totalChemicals = newChemicals.size
        val additionalChemicals = newChemicals.toMutableSet()
        additionalChemicals.addAll(chemicalIds)

        // Measured on the union, so IDs that are already selected don't count toward the limit of
        // 20.
        val limitExceeded = additionalChemicals.size > 20

        // Example: 18 selected plus {x, y, z} adds x (19) and y (20), skips z, and reports true
        // because 21 > 20.
        chemicalIds.forEach {
            if (totalChemicals < 20) {
                newChemicals.add(it)
                totalChemicals = newChemicals.size
            }
        }

        // Setting the same mutated set still emits, so selectedChemicals refetches.
        currentChemicals.value = newChemicals
        chemicalLimitExceeded.value = ConsumableValue(limitExceeded)
    }

    fun setRateValue(value: Double) {
        currentRate.value.let { rateBundle ->
            if (value != rateBundle?.rate) {
                rateBundle?.rate = value
                currentRate.value = rateBundle
            }
        }
    }
}

/** The unit representations repository, as the app's view models build it. */
internal fun variableRepresentations(application: MyOperationApplication) = VariableRepresentationsRepository(
    application.platformRetrofit.create(api.service.VariableRepresentationApi::class.java), application.database.configSource(),
    application.database.listener(), app.links.PagedFetcher(com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription::class.java, application.platformRetrofit),
    app.managers.IotManager.dispatcherProvider)

/** Re-runs the rate validation of [viewModel]; the observers call it on each change. */
internal fun validateRates(viewModel: LorneTroRateViewModel) = viewModel.validateRates()
