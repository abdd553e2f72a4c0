package app.tankmixcreation

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.model.ChemicalEntity
import app.dispatch4.ObserverAdapter
import app.listeners.RateBundleMapper
import com.wellatec.myoperations.utility.findDefaultUnitOfMeasureByName
import app.repository.ProductViewModel
import app.repository.VariableRepresentationsRepository
import app.units3.MeasurementConverter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.SingleEventLiveData

/**
 * Exposes the units of measure, a rate bundle mapped from them, and the chemicals fetched for the
 * IDs in chemicalIds, relayed into selectedSolutionRates. Because chemicalIds feeds a switchMap,
 * each new ID list drops the previous repository query.
 */
class LorneTroSolutionRateViewModel(
        application: MyOperationApplication,
        private val chemicalRepository: ProductViewModel,
        variableRepresentationsRepository: VariableRepresentationsRepository)
    : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.chemicalRepository, variableRepresentations(application))

    /** The unit conversion dispatcher */
    internal val dispatcher: MeasurementConverter = MeasurementConverter
    /** The LiveData for the list of units */
    val variableRepresentations: LiveData<List<UnitOfMeasure>> =
        variableRepresentationsRepository.representationsLiveData as LiveData<List<UnitOfMeasure>>
    /** The solution rate and chemical info bundle mapped from the units of measure */
    val solutionRateBundles: MutableLiveData<LorneTroCreationSolutionRateBundle> =
            variableRepresentations.map(RateBundleMapper(this)) as MutableLiveData<LorneTroCreationSolutionRateBundle>
    /** The current selected unit of measure */
    var unitOfMeasure: UnitOfMeasure = UnitOfMeasure()
    /** The chemical IDs to search by */
    val chemicalIds = MutableLiveData<List<String>>()
    /** The LiveData source which calls the repository for chemicals by ID */
    private val chemicalSearchSource =
            chemicalIds.switchMap { ids -> chemicalRepository.chemicalDao.fetchSummariesByIds(ids) as LiveData<List<ChemicalEntity>> }
    /** The LiveData list of chemicals selected for searching */
    internal val chemicalSearchResults =
            SingleEventLiveData(chemicalSearchSource).map { chemicals -> chemicals.map {
                LorneTroCreationSolutionRateBundle.createRate(it, findDefaultUnitOfMeasureByName(it.materialClassification, variableRepresentations.value)) }.toMutableList() }
    /** The relayed LiveData observable list of solution rate bundles */
    val selectedSolutionRates = MediatorLiveData<MutableList<LorneTroCreationSolutionRateBundle>>()
    /** Emits loading states */
    val isLoading: MediatorLiveData<Boolean> = MediatorLiveData()
    /** Single-consumption load event */
    val loadEvent: MediatorLiveData<ConsumableValue<Boolean>> = MediatorLiveData()
    /** Single-consumption event carrying a solution rate list */
    val solutionRateListEvent: MediatorLiveData<ConsumableValue<List<LorneTroCreationSolutionRateBundle>>> = MediatorLiveData()
    /** Gets the units of measure for the liquid solution rate */
    fun getLiquidUnits(): MutableList<UnitOfMeasure> {
        /** The resource strings we use to filter the units of measure */
        val unitResourceStrings = arrayListOf("vrSolutionRateLiquid")
        // Returns an empty list while the units have not loaded yet. Otherwise it keeps only units
        // whose vrId is in the filter list, as a new mutable list on each call.
        return variableRepresentations.value?.filter { unitOfMeasure ->
            unitResourceStrings.contains(unitOfMeasure.vrId)
        }?.toMutableList() ?: mutableListOf()
    }
    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * has to stay below chemicalSearchResults, or addSource would receive null.
     */
    init {
        //Add the chemical list to the live list
        selectedSolutionRates.addSource(chemicalSearchResults, ObserverAdapter(0, DaldeRixRelayObserver(this)))
    }
}
