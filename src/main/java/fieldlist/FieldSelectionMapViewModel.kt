/*
 * Drives a map for selecting fields: it publishes camera bounds through boundsLiveData and colors
 * field boundaries by the active filters. Three sources feed boundsLiveData: the selected org's
 * stored extent, the loading state wrapped as a ConsumableValue, and extents posted by
 * postCombinedExtent. The observers attached in init decide when each source may move the camera,
 * sharing boundsApplied and lastBounds. filtersEnabled and activeFilterKeys are read both by the
 * fieldUpdates flow, which marks matching fields, and synchronously by the color getters.
 */
package fieldlist

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.map.FilterStatus
import app.map.MapFieldsViewModel
import app.map.MapUtils2
import app.repository.BoundaryRepository
import app.repository.FieldsRepository
import app.repository.SettingsRepository
import app.repository.settingsDataStore
import app.managers.IotManager
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.data.pojo.Point
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DefaultDispatchers
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import machine.status.WorkType

// The same dispatcher source is shared by the base view model and the extent loader.
class FieldSelectionMapViewModel private constructor(
    application: Application,
    fieldsRepository: FieldsRepository,
    boundaryRepository: BoundaryRepository,
    settingsRepository: SettingsRepository,
    googleMapMethods: MapUtils2,
    dispatchers: DefaultDispatchers
) : MapFieldsViewModel(
    application,
    googleMapMethods,
    boundaryRepository,
    fieldsRepository,
    settingsRepository,
    dispatchers
) {

    /**
     * Public entry point that supplies a fresh DefaultDispatchers; the private constructor lets
     * the dispatcher source be chosen explicitly.
     */
    constructor(
        application: Application,
        fieldsRepository: FieldsRepository,
        boundaryRepository: BoundaryRepository,
        settingsRepository: SettingsRepository,
        googleMapMethods: MapUtils2
    ) : this(application, fieldsRepository, boundaryRepository, settingsRepository, googleMapMethods, DefaultDispatchers())

    // For MyOperationViewModelFactory, which passes only the application
    constructor(app: MyOperationApplication) : this(
        app, FieldsRepository(app), IotManager.boundaryRepository, SettingsRepository(app.settingsDataStore), MapUtils2()
    )

    /**
     * Set true by applyExtentBounds; together with lastBounds it lets BoundsObserver replay
     * earlier bounds instead of recomputing them from the org extent.
     */
    var boundsApplied = false
    var lastBounds: LatLngBounds? = null

    /**
     * distinctUntilChanged skips re-emissions of an equal org, so the extent is looked up again
     * only when the selection changes; switchMap drops the previous org's lookup LiveData.
     */
    val extentLiveData = (application as MyOperationApplication).selectedOrgLiveData.distinctUntilChanged().switchMap(
        OrgExtentMapper(dispatchers, boundaryRepository)::apply
    )
    /**
     * Each isLoading value is wrapped in a new ConsumableValue, so a repeated Boolean still yields
     * a fresh wrapper.
     */
    val mapEnabledLiveData = isLoading.map(BooleanResultMapper()::apply)
    val extentUpdates = MutableLiveData<Extent>()
    var selectionEnabled = true

    val boundsLiveData = MediatorLiveData<ConsumableValue<LatLngBounds>>()


    val filtersEnabled = MutableStateFlow<Boolean>(false)
    val activeFilterKeys = MutableStateFlow<Set<String>>(emptySet())

    /**
     * combine re-emits whenever the field list, the enabled flag or the key set changes.
     */
    override fun fieldUpdates(): Flow<List<FieldWithBoundaryAndLastWorkType>> {
        return combine(super.fieldUpdates(), filtersEnabled, activeFilterKeys) { list, filtersEnabled, activeFilters ->
            if (filtersEnabled) {
                // Only fields whose serverId is in activeFilters are copied with MATCH; the rest
                // keep their existing filterStatus.
                return@combine list.map { field -> if (activeFilters.contains(field.field.serverId)) field.copy(filterStatus = FilterStatus.FILTER_STATUS_MATCH) else field }
            }
            list
        }
    }

    /**
     * Must stay below the properties it uses: Kotlin runs initializers in textual order, so an
     * earlier placement would see extentLiveData and the others still null.
     */
    init {
        boundsLiveData.addSource(extentLiveData, Observer(ExtentObserver(this)))
        boundsLiveData.addSource(mapEnabledLiveData, Observer(BoundsObserver(this, boundsLiveData)))
        boundsLiveData.addSource(extentUpdates, Observer(ExtentSelectAction(this)))
    }

    override val disabledLastWorkTypesKey: String get() {
        return "FIELD_BOUNDARIES_DISABLED_LAST_WORK_TYPES_PLANNED_WORK_MAP"
    }

    override val mapLayerEnabledKey: String get() = "FIELD_BOUNDARIES_MAP_LAYER_ENABLED_PLANNED_WORK_MAP"

    /**
     * Per-WorkType caches of resolved color ints, filled by the two getters so each resource is
     * looked up once per instance.
     */
    private val strokeColorCache = mutableMapOf<WorkType, Int>()
    /**
     * Resolved on first access through WhiteColorProvider and then reused.
     */
    private val whiteColor by lazy(WhiteColorProvider(application))


    private val fillColorCache = mutableMapOf<WorkType, Int>()
    private val transparentFillColorCache = mutableMapOf<WorkType, Int>()
    /**
     * With filters on, returns the work type's fill color for a field in activeFilterKeys and its
     * transparent fill color otherwise, so unmatched fields are drawn see-through; with filters
     * off the base class decides.
     */
    override fun getFieldOpMinValue(fieldOpType: WorkType, fieldId: String?): Int {
        return if (filtersEnabled.value) {
            if (activeFilterKeys.value.contains(fieldId)) {
                fillColorCache.computeIfAbsent(fieldOpType) { t -> getApplication<MyOperationApplication>().getColor(t.fillColorRes) }
            } else {
                transparentFillColorCache.computeIfAbsent(fieldOpType) { t -> getApplication<MyOperationApplication>().getColor(t.transparentFillColorRes) }
            }
        } else {
            super.getFieldOpMinValue(fieldOpType, fieldId)
        }
    }

    /**
     * With filters on, a matched field gets white and an unmatched one the work type's own color;
     * with filters off the base class decides.
     */
    override fun getFieldOpMaxValue(fieldOpType: WorkType, fieldId: String?): Int {
        return if (filtersEnabled.value) {
            if (activeFilterKeys.value.contains(fieldId)) {
                whiteColor
            } else {
                strokeColorCache.computeIfAbsent(fieldOpType) { t -> getApplication<MyOperationApplication>().getColor(t.colorRes) }
            }
        } else {
            super.getFieldOpMaxValue(fieldOpType, fieldId)
        }
    }

    /**
     * Merges extents into one box covering all of them: highest top-left latitude, lowest top-left
     * longitude, lowest bottom-right latitude, highest bottom-right longitude. Example:
     * (10,-5)-(2,3) and (12,-1)-(4,8) give (12,-5)-(2,8).
     */
    fun postCombinedExtent(extents: List<Extent>) {
        val topLeftLat = extents.map { extent -> extent.topLeft.lat }.maxOrNull()
        val topLeftLon = extents.map { extent -> extent.topLeft.lon }.minOrNull()
        val bottomRightLat = extents.map { extent -> extent.bottomRight.lat }.minOrNull()
        val bottomRightLon = extents.map { extent -> extent.bottomRight.lon }.maxOrNull()
        // A null here means the list was empty, and then nothing is posted; postValue lets this
        // run off the main thread.
        if (topLeftLat != null && topLeftLon != null && bottomRightLat != null && bottomRightLon != null) {
            val combinedExtent = Extent(
                Point(topLeftLat, topLeftLon),
                Point(bottomRightLat, bottomRightLon)
            )
            extentUpdates.postValue(combinedExtent)
        }
    }

    companion object {
        @JvmStatic
        fun applyExtentBounds(viewModel: FieldSelectionMapViewModel, extent: Extent) {
            // A null conversion leaves both boundsLiveData and boundsApplied untouched; setting
            // value needs the main thread, where MediatorLiveData source callbacks run.
            val bounds = MapUtils2.extentToBounds(extent)
            if (bounds != null) {
                viewModel.boundsLiveData.value = ConsumableValue(bounds)
                viewModel.boundsApplied = true
            }
        }
    }
}
