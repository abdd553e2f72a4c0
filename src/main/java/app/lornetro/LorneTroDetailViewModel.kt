/*
 * Holds a detail screen's state for one mix and its chemical components in LiveData fields.
 * Loading goes through GetLorneTroByIdRunner, and saves go through SaveLorneTroCall, each on the
 * io dispatcher; every save returns its own LiveData with the result. recalculateRates converts
 * each component's stored rate into the organization's unit system and caches it in selectedRates,
 * keyed by chemical serverId, and updateUnit edits that cache. Both of these end in postTotalRate,
 * which turns the cache into totalRateLiveData. The rate and save methods read lorneTroLiveData
 * and selectedPosition, so those must be set first. specialFlow turns the selected organization
 * into a stream of permission values.
 */
package app.lornetro

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.lazylist.LayoutUtils
import app.model.ChemicalEntity
import app.model.LorneTroComponentLink
import app.model.LorneTroComponentWithChemical
import app.model.LorneTroEntity
import app.model.LorneTroWithChemicals
import app.repository.PermissionsRepository
import app.repository.SaveLorneTroCall
import app.repository.LorneTroRepository
import app.resources.ResourceLookup.getStringResourceByAPIKey
import app.lornetro.items.ComponentRow
import app.lornetro.items.SelectedRate
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import snackbar.SnackbarQueue

class LorneTroDetailViewModel(
    val application: MyOperationApplication,
    val lorneTroRepository: LorneTroRepository,
    val dispatcherProvider: DispatcherSource,
    val permissionsRepository: PermissionsRepository,
    val networkStateUtil: ConnectivityUtils
) : ViewModel() {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, LorneTroRepository(application, kotlinx.coroutines.Dispatchers.IO), app.managers.IotManager.dispatcherProvider,
        app.managers.IotManager.permissionsRepository, ConnectivityUtils())


    var hasChanges = false

    val lorneTroCalculator  = SnackbarQueue()

    /**
     * Conversions in convertRate and recalculateRates both go through this converter object.
     */
    val unitConverter = MeasurementConverter

    val savingState = MutableLiveData<Boolean>()

    /**
     * The mix being edited. updateUnit changes it in place and reposts the same object;
     * saveArchived and recalculateRates read its current value.
     */
    val lorneTroLiveData = MutableLiveData<LorneTroWithChemicals>()



    val isEditableLiveData = MutableLiveData<Boolean>()
    /**
     * Read once when the view model is built; every conversion takes its unit system and
     * preferences from this reference.
     */
    val organization: OrgEntity = application.currentOrg

    /**
     * Index into lorneTroLiveData's components that updateUnit edits; it starts at 0.
     */
    val selectedPosition = MutableLiveData<Int>(0)
    val titleLiveData = MutableLiveData<String>()
    val subtitleLiveData = MutableLiveData<String>()
    val rateLiveData = MutableLiveData<Double>()

    val appliedRate = MutableLiveData<Double>()

    /**
     * Fallback rate for updateUnit when it gets a null rate.
     */
    val defaultRate = MutableLiveData<Double>(0.00)

    val totalRateLiveData = MutableLiveData<Double>(0.00)

    /**
     * Per-chemical rate cache. recalculateRates adds an entry only for a serverId not yet present,
     * and updateUnit overwrites rate and unit, so an entry is never converted twice.
     */
    val selectedRates = arrayListOf<SelectedRate>()

    val componentNamesLiveData = MutableLiveData<List<String>>()
    val carriersLiveData = MutableLiveData<List<ChemicalEntity>>()
    val lorneTroByIdLiveData = MutableLiveData<LorneTroWithChemicals>()

    /**
     * showSaveResult posts success or error banners here, each wrapped in a ConsumableValue.
     */
    val bannerLiveData: MediatorLiveData<ConsumableValue<BannerMessage>> = MediatorLiveData()

    val unitsLiveData = MutableLiveData<List<UnitOfMeasure>>()

    val unitOptionsLiveData = MutableLiveData<List<UnitOfMeasure>>()

    @JvmField
    val isSavedLiveData   = MutableLiveData<Boolean>()

    /**
     * Log tag for conversion errors.
     */
    val TAG = LorneTroDetailViewModel::class.java.simpleName

    /**
     * Converts targetValue, given in sourceUnit, to the organization's preferred unit system,
     * using vrIdsByClassification as the measurement domain. It returns null when the converter or
     * its value is null, and 0.0 after logging when conversion throws.
     */
    fun convertRate(
    sourceUnit: String?,
    vrIdsByClassification: String,
    targetValue: Double?
    ): Double? {
        // 1. Determine the Target Unit System
        val targetSystem = UnitSystem.fromName(organization.getUnitOfMeasurePreference())
        // 2. Organization preferences
        val domain = organization.organizationPreferences
        // 3. Create a MeasurementAsDouble
        val valueAsDouble =
            MeasurementAsDouble().apply {
                valueAsDouble = targetValue
                // A null sourceUnit becomes the text "null" here, because Kotlin's toString on a
                // null receiver returns that.
                unit = sourceUnit.toString()
            }
        // The domain id is set on the measurement and also passed to the converter as its own
        // argument.
        valueAsDouble.vrDomainId = vrIdsByClassification
        try {
            val measurement = unitConverter.convertMeasurementAsDouble(
                valueAsDouble,
                targetSystem,
                vrIdsByClassification,
                domain
            )
            return measurement?.valueAsDouble

        } catch (e: Exception) {
            AppLogger.logErrorDetailed(TAG, "Error in Unit Conversion",e,true)
            return 0.0
        }

    }

    /** Loads the mix on the io dispatcher; the result arrives through lorneTroByIdLiveData. */
    fun getLorneTroById(lorneTroId: String) {
        // The runner uses postValue, not setValue, because it runs on the io dispatcher.
        viewModelScope.launch(dispatcherProvider.io()) { GetLorneTroByIdRunner(this@LorneTroDetailViewModel, lorneTroId)() }
    }

    /**
     * Chooses the banner type and its string resource from the save outcome alone.
     */
    fun showSaveResult(success: Boolean) {
        if (success) {
            val banner = BannerMessage(
                MessageType.SUCCESS,
                application.getString(R.string.TANK_MIX_SAVED_SUCCESSFULLY)
            )

            bannerLiveData.postValue(ConsumableValue(banner))


        } else {
            val banner = BannerMessage(
                MessageType.ERROR,
                application.getString(R.string.FAILED_TO_SAVE_CHANGES)
            )
            bannerLiveData.postValue(ConsumableValue(banner))
        }
    }


    /**
     * Sets the chosen unit on the component at selectedPosition, or at 0 when that is null. It
     * then stores the new rate and unit in that chemical's cached SelectedRate and reposts the
     * total. If the chemical has no cache entry, only the mix changes, and the total stays the
     * same.
     */
    fun updateUnit(unitItem: UnitOfMeasure, rate: Double?) {

        //update component unit
        val lorneTro = lorneTroLiveData.value
        val position = selectedPosition.value
        // get throws when position is past the end of components, while the rate lookup below uses
        // getOrNull.
        lorneTro?.components?.get(position ?: 0)?.component?.component?.unit =
            unitItem.unitOfMeasure
        lorneTroLiveData.postValue(lorneTro)
        //update rate
        if (position != null) {
            val serverId = lorneTro?.components?.getOrNull(position)?.chemical?.serverId
            val selectedRate = selectedRates.firstOrNull { it.serverId == serverId }
            if (selectedRate != null) {
                // The rate comes from the argument, else defaultRate, else 0.0; for example, a
                // null rate with defaultRate 0.00 stores 0.0.
                selectedRate.rate = rate ?: defaultRate.value ?: 0.0
                selectedRate.unit = unitItem.unitOfMeasure
            }
        }
        postTotalRate()


    }



    /**
     * With two candidates, returns the first when baseUnit is among the current
     * unitOptionsLiveData names and the second otherwise. With one candidate, returns it as is. If
     * unitOptionsLiveData is empty or unset, the second candidate is chosen. An empty candidate
     * list throws.
     */
    fun selectUnitForBase(baseUnit: String, preferred: ArrayList<String>): String {
        val validUnits = unitOptionsLiveData.value?.map { it.unitOfMeasure } ?: emptyList()

        return if (preferred.size > 1) {
            when {
                validUnits.contains(baseUnit) -> preferred[0] // if the base unit is valid preferred unit
                else -> preferred[1] // else use the other preferred unit
            }
        } else {
            preferred[0] // just use the only preferred unit
        }
    }


    /**
     * Builds one display row per component, in list order. A null serverId gives the id text
     * "null". The name and unit are looked up as string resources by API key, and the value is
     * formatted with no unit attached.
     */
    fun buildComponentRows(components: List<LorneTroComponentWithChemical>): ArrayList<ComponentRow> {
        val rows = arrayListOf<ComponentRow>()
        components.forEach { tankMinComponent ->
            val id = tankMinComponent.chemical.serverId.toString()
            val name = getStringResourceByAPIKey(
                application,
                tankMinComponent.chemical.name
            )
            val component = tankMinComponent.component
            val value = LayoutUtils.formatValueWithUnit(component.component.value.toString(), null)
            val unit = getStringResourceByAPIKey(application, component.component.unit)
            rows.add(ComponentRow(id, name, value, unit))
        }
        return rows
    }

    /**
     * Only the component link entities are collected and passed with the entity to
     * SaveLorneTroCall. The call runs on io and reports through a LiveData created for this save
     * alone, so results of separate saves never mix.
     */
    fun saveLorneTro(
        lorneTroEntity: LorneTroEntity,
        lorneTroComponents: List<LorneTroComponentWithChemical>,
        carrier: ChemicalEntity
    ): MutableLiveData<Boolean> {
        val components = arrayListOf<LorneTroComponentLink>()
        lorneTroComponents.forEach { appliedRates ->
            components.add(appliedRates.component)

        }
        val state = MutableLiveData<Boolean>()
        val call = SaveLorneTroCall(lorneTroRepository, lorneTroEntity, components, state)
        viewModelScope.launch(dispatcherProvider.io()) { call() }

        return state

    }

    /** Archives the shown tank mix; the LiveData reports whether the save went through. */
    fun archiveLorneTro() = saveArchived(true)

    /** Takes the shown tank mix out of the archive; the LiveData reports whether that was saved. */
    fun makeLorneTroAvailable() = saveArchived(false)

    /**
     * With no mix loaded it returns a LiveData already holding false and saves nothing. Otherwise
     * it sets the archived flag on the loaded entity itself, so the shown object changes before
     * the save result arrives.
     */
    private fun saveArchived(archived: Boolean): MutableLiveData<Boolean> {
        val mix = lorneTroLiveData.value ?: return MutableLiveData(false)
        mix.lorneTro.archived = archived
        return saveLorneTro(mix.lorneTro, mix.components, mix.carrier)
    }

    /** The banner for an archive or make-available save. */
    fun onArchiveResult(result: Boolean) = showSaveResult(result)

    /**
     * For each component whose chemical is not yet cached, this picks unit domain ids from the
     * material classification and chooses one with selectUnitForBase. It then converts the stored
     * value to the organization's unit system and caches a SelectedRate with the index, id,
     * original value, converted value, original unit and classification. It always reposts the
     * total, even when nothing new was cached.
     */
    fun recalculateRates() {
        val lorneTroWithChemicals = lorneTroLiveData.value // Capture once
        lorneTroWithChemicals?.components?.forEachIndexed { index, component ->

            val serverId = component.chemical.serverId
            val exists = selectedRates.map { it.serverId }.contains(serverId)
            if (!exists) {

                val originalValue = component.component.component.value
                val originalUnit = component.component.component.unit
                val materialClassification = component.chemical.materialClassification


                val allowedUnits = arrayListOf<String>()
                //determine classification
                if(materialClassification == "DRY"){
                    allowedUnits.add("vrAppRateMassTarget")
                }else if(materialClassification == "LIQUID"){
                    allowedUnits.add("vrAppRateVolumeTarget")
                }else{
                    allowedUnits.add("vrAppRateMassTarget")
                    allowedUnits.add("vrAppRateVolumeTarget")
                }
                val adjustedUnit = selectUnitForBase(originalUnit, allowedUnits)


                val targetSystem = UnitSystem.fromName(organization.getUnitOfMeasurePreference())
                val domain = organization.organizationPreferences

                val valueAsDouble =
                    MeasurementAsDouble().apply {
                        valueAsDouble = originalValue
                        unit = originalUnit
                    }
                // The chosen domain id tags the measurement and is passed to the converter too, as
                // in convertRate.
                valueAsDouble.vrDomainId = adjustedUnit

                // A failed conversion still records the rate, with 0.0 as the converted value
                val updateCurrent = try {
                    val measurement = unitConverter.convertMeasurementAsDouble(
                        valueAsDouble,
                        targetSystem,
                        adjustedUnit,
                        domain
                    )
                    // A null measurement or null value falls through to 0.00 by the elvis after
                    // the catch.
                    measurement?.valueAsDouble

                } catch (e: Exception) {
                    AppLogger.logErrorDetailed(
                        TAG,
                        "Error in Unit Conversion",
                        e,
                        true
                    )
                    0.0
                } ?: 0.00
                // A component with no serverId gets no cache entry. It is therefore retried on
                // every call and never counts toward the total.
                val selected = serverId?.let {
                    SelectedRate(
                        index,
                        it,
                        originalValue,
                        updateCurrent,
                        originalUnit,
                        materialClassification
                    )
                }
                if (selected != null) {

                    selectedRates.add(selected)
                }


            }

        }

        postTotalRate()

    }

    /**
     * Sums the cached rates of every entry whose classification is not "DRY"; a null
     * classification counts. For example, LIQUID 2.5, DRY 10.0 and null 1.0 give 3.5.
     */
    fun postTotalRate() {
        val componentList = selectedRates.filter{it.materialClassification!="DRY" }
        var summedRate = 0.00

        componentList.forEach { component ->
            summedRate += component.rate
        }
        totalRateLiveData.postValue(summedRate)
    }


    /**
     * Maps each non-null selected organization to its id and skips a repeat of the same id. For
     * each new id, transformLatest cancels the previous permission stream and starts the new one.
     * Nothing runs until the flow is collected.
     */
    val specialFlow = SelectedOrgIdFlow(application.selectedOrgLiveData.asFlow().filterNotNull())
        .distinctUntilChanged()
        .transformLatest<String, Boolean> { LorneTroFlatMapLatest(this@LorneTroDetailViewModel).invoke(this, it) }
}
