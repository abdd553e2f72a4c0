package app.fielddetails

import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import app.mapping2.OperationMapper
import app.model.CottonHarvestIdentificationModuleEntity
import app.model.FieldOperationSummary2
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import api.service.HarvestIdentificationApi
import api.service.WorkNoteApi
import app.links.PagedFetcher
import app.managers.IotManager
import app.map.MapImageOverlay
import app.maplayers.LayerBuilder
import app.maplayers.MeasurementFormatter
import app.model.BoundaryEntity
import app.operations2.FieldOperationUiModel
import app.operations2.MapLayer
import app.repository.CottonModuleSync
import app.repository.MachinesRepository
import app.repository.MapLayerImageRepository
import app.repository.ObneRioRepository
import app.layersort.WorkTypeComparator
import app.units3.MeasurementConverter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.wellatec.api.axiom.generated.v3.CottonHarvestIdentificationModule
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DefaultDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snackbar.SnackbarQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared by the map tab and the field details it shows: which field and work item is open, the
 * layer drawn on the map and its image.
 */
class SharedMapFieldDetailsViewModel(application: Application) : AndroidViewModel(application) {

    private val app = application as MyOperationApplication
    @JvmField val dispatcherIO = DefaultDispatchers().io
    @JvmField val ioDispatcher = dispatcherIO
    @JvmField val fieldOperationsRepository = IotManager.fieldOperationsRepository
    @JvmField val machinesRepository: MachinesRepository = MachinesRepository.get(app)
    @JvmField val mapLayerImageRepository = MapLayerImageRepository(app, unitConverter = MeasurementConverter)
    @JvmField val obneRioRepository = ObneRioRepository(app.platformRetrofit.create(WorkNoteApi::class.java),
        PagedFetcher(FieldOperationWorkNote::class.java, app.platformRetrofit), app.database.fieldOperationDao())
    @JvmField val harvestIdentificationRepository = CottonModuleSync(app.platformRetrofit.create(HarvestIdentificationApi::class.java),
        app.database.imageDao(), PagedFetcher(CottonHarvestIdentificationModule::class.java, app.platformRetrofit))
    @JvmField val layerTracker = SnackbarQueue()
    @JvmField var displayMetrics: DisplayMetrics = application.resources.displayMetrics
    fun getDisplayMetrics(): DisplayMetrics = displayMetrics

    // The field and work item shown
    @JvmField val fieldServerIdData = MutableLiveData<String?>()
    @JvmField var lastFieldServerId: String? = null
    @JvmField var lastOperationId: String? = null
    @JvmField val layerSummaryData = MutableLiveData<FieldOperationUiModel?>()
    @JvmField val selectedOperation: LiveData<FieldOperationUiModel?> = layerSummaryData
    @JvmField val layerSummaries = MutableLiveData<List<FieldOperationUiModel>>()
    // The selected operation's cotton modules (OperationMapper 4: a cotton harvest's stored modules, else none): the
    // map takes them (MapStateObserver 2) and shows its cotton button while there are any (subfields)
    @Suppress("UNCHECKED_CAST")
    @JvmField val layerSummariesWithExtents: LiveData<List<CottonHarvestIdentificationModuleEntity>> = layerSummaryData.switchMap { op ->
        liveData(dispatcherIO) { emit(op?.fieldOperationId?.let { app.database.fieldOperationDao().findOperationWithEmbeds(app.currentOrg.id, it) }) }
    }.switchMap { OperationMapper(this, 4).apply(it) as LiveData<List<CottonHarvestIdentificationModuleEntity>> }
    @JvmField val subfields: LiveData<Boolean> = layerSummariesWithExtents.map { it.isNotEmpty() }
    // The selected operation as stored: the target operation of a drawn zone's statistics (SubfieldObserver 0, which
    // the map registers once a zone is drawn and which then stops observing selectedOperation)
    @JvmField val subfieldsLiveData: LiveData<FieldOperationSummary2> = selectedOperation.switchMap { op ->
        liveData(dispatcherIO) { op?.fieldOperationId?.let { app.database.fieldOperationDao().findOperationWithEmbeds(app.currentOrg.id, it)?.fieldOperation }?.let { emit(it) } }
    }
    @JvmField val loadingData = MutableLiveData(false)
    // Observed by the map's BannerObserver kind 4 (a banner to show): no value at start.
    @JvmField val showLoader = MutableLiveData<Any?>()
    @JvmField val bannerMessages = MutableLiveData<ConsumableValue<BannerMessage>>()
    @JvmField val isVisibleToUser = AtomicBoolean(false)
    // Share sets it: the next layer image then takes the map snapshot the field report is drawn
    // from (initialized, which OverlayObserver reads and clears).
    var isSharing: Boolean
        get() = initialized
        set(value) { initialized = value }
    /** Set when a layer image should trigger the one-off map padding and snapshot; cleared once done. */
    @JvmField var initialized = false
    @JvmField var selectedWorkId: String? = null

    // The layer drawn on the map, its image, and the image fitted to the field's extent
    @JvmField val selectedLayerData = MutableLiveData<MapLayer?>()
    @JvmField val mapLayer: LiveData<MapLayer?> = selectedLayerData
    // The open field's active boundary: the layer image is drawn over its extent.
    private val fieldExtentData: LiveData<Extent?> = fieldServerIdData.switchMap { fieldId ->
        liveData(dispatcherIO) {
            emit(fieldId?.let { id -> app.database.boundaryDao().listBoundaries(app.currentOrg.id, id).filterIsInstance<BoundaryEntity>().firstOrNull { it.isActive }?.extent })
        }
    }
    private val layerImageData: LiveData<MapImageOverlay?> = selectedLayerData.switchMap { layer ->
        MutableLiveData<MapImageOverlay?>().also { image ->
            if (layer != null) viewModelScope.launch { SelectedLayerMapImageCoroutine(this@SharedMapFieldDetailsViewModel, layer, image)() } else image.postValue(null)
        }
    }
    @JvmField val mergedLayerData = MediatorLiveData<MapImageOverlay?>().apply {
        addSource(layerImageData, LayerMapImageObserver(this@SharedMapFieldDetailsViewModel, this, fieldExtentData))
        addSource(fieldExtentData) { extent -> if (extent != null) FieldExtentObserver(this@SharedMapFieldDetailsViewModel, this, layerImageData)(extent) }
    }
    @JvmField val mapImageBounds: LiveData<MapImageOverlay?> = mergedLayerData

    // Counts the work items shown, so that a load that a later one overtook shows nothing
    private var shownWork = 0
    // The shown work item whose layer was chosen by the caller, which its load then keeps
    private var layerChosenFor = -1

    private fun showWork(fieldId: String?, operationId: String?) {
        shownWork++
        lastFieldServerId = fieldId
        lastOperationId = operationId
        fieldServerIdData.value = fieldId
    }

    /**
     * Shows the field with its stored operation [operationId] (none: null), built as the work selector builds it
     * (LayerBuilder) and drawn with its first layer in the selector's order.
     */
    fun loadOperation(fieldId: String?, fieldName: String?, operationId: String?, showLatest: Boolean) {
        showWork(fieldId, operationId)
        val shown = shownWork
        viewModelScope.launch {
            val item = if (fieldId == null || operationId == null) null else withContext(dispatcherIO) {
                val orgId = app.currentOrg.id
                LayerBuilder(MeasurementFormatter()).buildOperationLayers(fieldId, fieldOperationsRepository.getFieldOperations(orgId, fieldId)
                    .filter { it.id == operationId }, mapLayerImageRepository.getLayers(orgId, fieldId), app).firstOrNull()
            }
            if (shown != shownWork) return@launch
            layerSummaryData.value = item
            if (layerChosenFor != shown) selectedLayerData.value = item?.layers?.sortedWith(WorkTypeComparator(app, item.workType.workName))?.firstOrNull()
        }
    }

    fun showFieldOp(fieldId: String?, operationId: String?, layer: MapLayer?, showLatest: Boolean) {
        loadOperation(fieldId, null, operationId, showLatest)
        if (layer != null) { selectedLayerData.value = layer; layerChosenFor = shownWork }
    }

    fun loadWorkItem(fieldId: String?, item: FieldOperationUiModel?, layer: MapLayer?) {
        showWork(fieldId, item?.fieldOperationId)
        layerSummaryData.value = item
        selectedLayerData.value = layer
    }

    fun loadOperations(layer: MapLayer?, workType: String?) {
        selectedLayerData.value = layer
    }

    fun reloadLayer(layer: MapLayer?, workType: String?) {
        selectedLayerData.value = layer
    }

    suspend fun createFieldOp(operation: FieldOperation) = CreateFieldOperationCoroutine(this, operation)()

    // The field's extent becomes the overlay's drawn bounds
    fun updateMapImageBounds(mapImage: MapImageOverlay?, extent: Extent?): MapImageOverlay? {
        mapImage?.drawnBounds = extent?.let { LatLngBounds(LatLng(it.bottomRight.lat, it.topLeft.lon), LatLng(it.topLeft.lat, it.bottomRight.lon)) }
        return mapImage
    }
}
