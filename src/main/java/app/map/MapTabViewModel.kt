package app.map

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.dispatch4.TabType
import app.idle.IdleTimer
import app.idle.LocationHistoryCoordinator
import app.managers.IotManager
import app.map.markers.MapMarkerLoadData
import app.map.markers.MapMarkerUpdates
import app.map.overlay3.IdentifiableMarker
import app.map.overlay3.ZoneDrawController
import app.listeners.SourceMapFunction
import app.model.BreadcrumbEntity
import app.model.CottonHarvestIdentificationModuleEntity
import app.model.MachineEntity
import app.model.UserBusinessActivity
import app.repository.BoundaryRepository
import app.repository.FieldsRepository
import app.repository.FlagViewModel
import app.repository.ImplementRepository
import app.repository.LorneTroRepository
import app.repository.MachinesRepository
import app.repository.SettingsRepository
import app.repository.settingsDataStore
import app.sync.SyncStatus
import app.units3.MeasurementConverter
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.FieldWithBoundary
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.BoundaryLocationHelper
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DefaultDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import message.Snackbar2
import snackbar.SnackbarQueue
import kotlin.reflect.KProperty

/**
 * View model of the map tab: what is selected (field, machine, flag, cotton module), the map and
 * bottom sheet state, and the marker data the fragment draws.
 */
class MapTabViewModel(application: Application) : MapFieldsViewModel(
    application,
    MapUtils2(),
    BoundaryRepository(application as MyOperationApplication),
    FieldsRepository(application),
    SettingsRepository(application.settingsDataStore),
    DefaultDispatchers()
), IdleTimer.Listener {

    @JvmField val myOperationApplication: MyOperationApplication = application as MyOperationApplication
    fun getMyOperationApplication(): MyOperationApplication = myOperationApplication

    // Repositories and helpers
    @JvmField val machinesRepository: MachinesRepository = MachinesRepository.get(myOperationApplication)
    @JvmField val flagsRepository: FlagViewModel = FlagViewModel.instance
    @JvmField val breadcrumbsRepository = IotManager.breadcrumbsRepository
    @JvmField val permissionsRepository = IotManager.permissionsRepository
    @JvmField val implementRepository = ImplementRepository(myOperationApplication)
    @JvmField val lorneTroRepository = LorneTroRepository(myOperationApplication, appUtils.io)
    @JvmField val boundaryLocationHelper = BoundaryLocationHelper(boundaryRepository)
    @JvmField val dispatchers = appUtils
    @JvmField val dispatcherProvider = appUtils
    @JvmField val flagHelper: SidecarViewFactory = NavigatorProvider()
    @JvmField val flagMarkerFactory = com.wellatec.myoperations.utility.FlagMarkerFactory(com.wellatec.myoperations.utility.IconBitmapFactory)
    @JvmField val projection = MapItemProjector(myOperationApplication)
    @JvmField val machineMetricsUtils = mapsettings.MachineStatusFormatter()
    @JvmField internal val mapLogger = MeasurementConverter
    @JvmField val myOpsMltManager = LocationHistoryCoordinator.instance ?: LocationHistoryCoordinator().also { LocationHistoryCoordinator.instance = it }
    @JvmField val idleTimer = IdleTimer(this)
    @JvmField val snackbarQueue = SnackbarQueue()
    private var timerJob: Job? = null

    // Selection: the field id, the machine server id (selectedFieldName), the flag id (searchQuery)
    // and the cotton module local id (selectedFieldId)
    private val fieldIdLive = MutableLiveData<String?>()
    @JvmField val selectedFieldName = MutableLiveData<String?>()
    @JvmField val searchQuery = MutableLiveData<String?>()
    @JvmField val selectedFieldId = MutableLiveData<String?>()
    // One cotton module selection under the names its writer (a module marker's tap: clickedSingleZoneItem), its
    // observer (FragmentObserver 0, which opens the module's details) and its readers (selectedFieldId) use
    @JvmField val fieldSelectionId = selectedFieldId
    @JvmField val fieldSubSelection = MutableLiveData<List<LatLng>?>()
    @JvmField val selectionEvents = MutableLiveData<Any?>()
    @JvmField val clickedSingleZoneItem = selectedFieldId
    @JvmField val selectedMachineData: LiveData<MachineWithBreadcrumb?> = selectedFieldName.switchMap { id ->
        liveData(appUtils.io) { SelectedMachineLoader(id, this@MapTabViewModel).load(this) }
    }
    @JvmField val selectedFieldBoundary: LiveData<FieldWithBoundary?> = fieldIdLive.switchMap { id ->
        fieldUpdates().map { fields -> fields.find { it.field.serverId == id }?.let { FieldWithBoundary(it.field, it.activeBoundary) } }.asLiveData()
    }
    // Aliases the activity uses: the selected machine, its id and the machine waiting to be selected
    val selectedFieldLive: LiveData<MachineWithBreadcrumb?> get() = selectedMachineData
    @JvmField val selectedMachineLive = selectedMachineData
    @JvmField val selectedMachine = selectedMachineData
    fun getSelectedMachineId(): String? = machineId()
    @JvmField val selectedFlagLive: LiveData<String?> = searchQuery
    @JvmField var activeSelection: Any? = null
    @JvmField var selectedOrgId: String? = null
    var lastMachineId: String? get() = selectedOrgId
        set(value) { selectedOrgId = value }
    @JvmField var hasSelectedField = false
    @JvmField var hasSelectedMachine = false
    @JvmField var isInitialized = false
    @JvmField var machinesLoaded = false

    // Map, camera and bottom sheet state
    @JvmField val isActive = MutableLiveData(false)
    @JvmField val mapLoading = MutableLiveData(false)
    @JvmField val isMapLoading = mapLoading
    @JvmField val fieldsLoaded = MutableLiveData(false)
    @JvmField val mapMode = MutableLiveData<Any?>()
    @JvmField val zoomLevelLiveData = MutableLiveData(0f)
    @JvmField var zoomLevel: Float? = null
    @JvmField var pendingCameraUpdate: CameraUpdate? = null
    @JvmField var isPendingLocation = false
    // Bottom sheet state in BottomSheetBehavior's numbering (4 collapsed, 5 hidden, 6 half expanded)
    @JvmField val zoomLimit = MutableLiveData(6)
    @JvmField val sheetState = zoomLimit
    // One sheet state under the names its writers (chevron, list picks, commit tasks) and its observer
    // (MapLiveDataObserver 1, which moves the sheet) use.
    @JvmField val bottomSheetState = zoomLimit
    @JvmField val subfieldSelection = zoomLimit
    @JvmField val flagSearchState = MutableLiveData(false)
    @JvmField val sheetExpanded = MutableLiveData(false)
    @JvmField val sheetStateLocked = MutableLiveData(false)
    @JvmField val detailsSheetShown = MutableLiveData(false)
    @JvmField val detailsVisible = MutableLiveData(false)
    @JvmField val bottomButtonsVisible = MutableLiveData(true)
    @JvmField val fieldLayerShown = MutableLiveData(false)
    @JvmField val showFieldLayer = MutableLiveData(true)
    @JvmField val showBoundaryLayer = MutableLiveData(true)
    @JvmField val refreshRequested = MutableLiveData(false)
    @JvmField val selectionCentered = MutableLiveData(true)
    // Observed by LocationObserver kind 2 (the machines whose live data the map follows): no value at start.
    @JvmField val filtersActive = MutableLiveData<Any?>()
    @JvmField val filtersEnabled = MutableLiveData(false)
    @JvmField val activeFilterKeys = MutableLiveData<List<String>>()
    @JvmField val locationHelper = LocationHelper()

    // Banners and messages
    @JvmField val bannerMessage = MutableLiveData<ConsumableValue<BannerMessage>>()
    @JvmField val bannerState = MutableLiveData<ConsumableValue<BannerMessage>?>()
    @JvmField val syncStateLiveData: LiveData<SyncStatus> = flagsRepository.syncStatus
    // Whether the map syncs (the flag sync runs or the fields load), as MapObserver2 kind 0 reads it (true drops the
    // overlays waiting to be drawn); a finished flag sync also frees the location history coordinator (SyncStateObserver),
    // which then loads the machines' trails.
    @JvmField val mapMessages: MutableLiveData<ConsumableValue<Boolean>> = androidx.lifecycle.MediatorLiveData<ConsumableValue<Boolean>>().apply {
        addSource(syncStateLiveData) { SyncStateObserver(this, this@MapTabViewModel)(it); machinesWithBreadcrumbs.value?.let { loadLocationHistory(it) } }
        addSource(isLoading) { FieldStatusObserver(this, this@MapTabViewModel)(it) }
    }

    // Fields, zones and subfields
    @JvmField val fieldsData = MutableLiveData<Any?>()
    @JvmField val zonesData = MutableLiveData<Any?>()
    // The zone drawing panel (FragmentObserver 1) shows while a field's operation layer does, as zones are drawn over a
    // field's work for its statistics: the field details set it with their layer, clearFieldSelection clears it
    @JvmField val subfieldsData = fieldLayerShown
    // One drawn zone's points under the names its writer (ZoneDrawnAction) and its observer (fieldSubSelection:
    // MapLiveDataObserver 0, which opens the zone's statistics) use
    @JvmField val subfieldPolygon = fieldSubSelection
    // The zone tool's polygon as drawn (the attached ZoneDrawController's fill, PolygonOptionsSetter): the map shows it
    // (polygonSelection: PolygonObserver 0) and ZoneDrawnAction takes its points
    @JvmField val boundaryPolygon = androidx.lifecycle.MediatorLiveData<PolygonOptions?>()
    @JvmField val boundaryPolyline = MutableLiveData<PolylineOptions>()
    @JvmField val selectedFieldPolyline = MutableLiveData<PolylineOptions>()
    private var fieldsSource: LiveData<*>? = null

    // Zone drawing and polygon tools
    @JvmField var mapSource: ZoneDrawController? = null
    @JvmField var zoneDrawController: ZoneDrawController? = null
    @JvmField val editingField = MutableLiveData(false)
    @JvmField val fieldMarkerSource = MutableLiveData<List<IdentifiableMarker>>()
    @JvmField val boundarySource = MutableLiveData<List<IdentifiableMarker>>()
    @JvmField val removedFlagIds = ArrayList<String>()
    @JvmField val addedFlagIds = ArrayList<String>()
    @JvmField val knownFlagIds = ArrayList<String>()
    // The attached zone tool's closeEnabled and canUndo (attachFieldSource): the drawing toolbar's Done (FlagStateObserver 1)
    // and Undo (MapTabObserver 1)
    @JvmField val polygonArea = androidx.lifecycle.MediatorLiveData<Any?>()
    @JvmField val polygonEditing = androidx.lifecycle.MediatorLiveData(false)
    @JvmField val polygonPoints = MutableLiveData<List<LatLng>>()
    @JvmField val polygonRotation = MutableLiveData<Any?>()
    @JvmField val polygonSaved = MutableLiveData<Any?>()
    @JvmField val polygonSelection = boundaryPolygon
    @JvmField val polygonToolState = MutableLiveData<Any?>()
    // Observed by MapStateObserver kind 0 (the zone's polyline options): no value at start.
    @JvmField val polygonVisible = MutableLiveData<Any?>()

    // Machines and cotton modules
    // The machine list's machines that MapTabFragment hands over (machines) feed it once the map's machine layer observes it.
    @JvmField val machinesSource = object : androidx.lifecycle.MediatorLiveData<List<MachineWithBreadcrumb>?>() {
        private var fed: LiveData<*>? = null
        override fun onActive() {
            val source = machines as LiveData<List<MachineWithBreadcrumb>?>?
            if (source != null && source !== fed) {
                fed?.let { removeSource(it) }
                fed = source
                addSource(source) { value = it }
            }
            super.onActive()
        }
    }
    @JvmField val liveFilteredMachines = MutableLiveData<List<MachineWithBreadcrumb>?>()
    // The org's machines with breadcrumbs, polled every 5 s (OperationMapper 2): the map asks for their location history
    @JvmField val machinesWithBreadcrumbs: LiveData<ArrayList<MachineWithBreadcrumb>> = myOperationApplication.selectedOrgLiveData
        .switchMap { app.mapping2.OperationMapper(this, 2).apply(it) as LiveData<ArrayList<MachineWithBreadcrumb>> }
    @JvmField val machineUpdates = MutableLiveData<Any?>()
    @JvmField var machines: LiveData<*>? = null
    @JvmField val flagsByIdCache = mutableMapOf<String, MachineIconCachedData>()
    @JvmField val machineSearchEnabled = MutableLiveData(false)
    @JvmField val machinesLiveData = MutableLiveData<List<CottonHarvestIdentificationModuleEntity>>()
    @JvmField val cottonModules = MutableLiveData<Any?>()
    // The cotton modules' markers while the cotton layer is on (machineSearchEnabled, which the cotton button sets
    // through FragmentObserver 2), as changes to the markers drawn (SourceMapFunction 2)
    private val cottonMarkerOptions = androidx.lifecycle.MediatorLiveData<List<AssetMarkerOptions>>().apply {
        addSource(machinesLiveData) { OverlayListUpdaterAlt(this, this@MapTabViewModel)(it) }
        addSource(machineSearchEnabled) { FilteredListUpdater(this, this@MapTabViewModel)(it == true) }
    }
    @JvmField val cottonMarkers: LiveData<AssetMarkerUpdates> = cottonMarkerOptions.map { SourceMapFunction(this, 2).apply(it) as AssetMarkerUpdates }
    @JvmField val cottonSelection = MutableLiveData<Any?>()
    // Observed by ViewStateObserver kind 0 (marker diffs): it holds no value until markers come.
    @JvmField val cottonVisible = MutableLiveData<Any?>()

    // Flags
    // Holds a NorsaVoFragment.NorsaVoState (VIEW, CREATE or EDIT); CLOSED at start, so the sheet shows the asset list
    @JvmField val norsaVoState = MutableLiveData<Enum<*>?>(com.wellatec.myoperations.map.flag_details.NorsaVoFragment.NorsaVoState.CLOSED)
    @JvmField val flagEditingEnabled = MutableLiveData(false)
    @JvmField var isEditing = false
    @JvmField var flags: LiveData<*>? = null
    @JvmField val flagsList = MutableLiveData<List<FlagWithEmbeds>>()
    // Whether the field's operation layer shows on the map, as the map's legend follows it (VisibilityObserver 1): none
    // at start, and none once the field selection is cleared (clearFieldSelection sets fieldLayerShown)
    @JvmField val visibleFlags = fieldLayerShown
    @JvmField val flagMarkersData = MutableLiveData<Any?>()
    @JvmField val refreshFlow = MutableStateFlow(MapMarkerUpdates(emptyList(), emptyList()))
    @JvmField val flagMarkerUpdates: Flow<MapMarkerUpdates> = refreshFlow
    var flagMarkers: List<MapMarkerLoadData> by FlagListDelegate(this)
    @JvmField var pendingObneRio: MutableList<Any?> = ArrayList()

    // The enable signal that sets up the map's machine layer (MapTabObserver kind 0) is given once at start; the refresh button gives it again.
    init {
        mapMode.value = ConsumableValue(true)
    }

    fun getFieldId(): String? = fieldIdLive.value

    fun selectFieldId(fieldId: String?) {
        fieldIdLive.value = fieldId
    }

    fun selectFieldById(fieldId: String?) = selectFieldId(fieldId)

    fun getSelectedFieldName(): String? = selectedFieldName.value

    fun machineId(): String? = getSelectedFieldName()

    fun setSelectedField(machineId: String?) {
        selectedFieldName.value = machineId
    }

    fun getSelectedMachine(): MachineEntity? = selectedMachineData.value?.machine

    fun getSearchQuery(): String? = searchQuery.value

    fun setSearchQuery(flagId: String?) {
        searchQuery.value = flagId
    }

    fun getOrgId(): String? = myOperationApplication.selectedOrgLiveData.value?.id

    // The crop year the map filters by; the current year when none was chosen
    fun resolveSelectedYear(): String = org.joda.time.DateTime.now().year.toString()

    fun getFieldBounds(): LatLngBounds? = selectedFieldBoundary.value?.boundary?.extent?.let {
        LatLngBounds(LatLng(it.bottomRight.lat, it.topLeft.lon), LatLng(it.topLeft.lat, it.bottomRight.lon))
    }

    // The field list's fields: MapFieldsViewModel's field list source, which starts the field boundary layer.
    @Suppress("UNCHECKED_CAST")
    fun setFieldsSource(source: LiveData<*>) {
        fieldsSource = source
        setFieldListSource(source as LiveData<List<com.wellatec.myoperations.data.pojo.FieldListObject>>)
    }

    fun setFilters(tabType: TabType, filters: List<LiveData<Set<String>>>) = setGenericListFilters(tabType, filters)

    fun updateSearch(tabType: TabType, query: String?) = setSearchQuery(tabType, query.orEmpty())

    fun setTabSearch(tabType: TabType, query: String?) = setSearchQuery(tabType, query.orEmpty())

    // The drawing toolbar's Undo (and Done with nothing drawn) turns the zone filter off: the zone drawn so far is cleared.
    fun setFiltersActive(active: Boolean) {
        filtersEnabled.value = active
        if (!active) zoneDrawController?.reset()
    }

    fun selectItem(tabType: TabType, id: String?) {
        when (tabType) {
            TabType.FIELDS -> selectFieldId(id)
            TabType.MACHINES -> setSelectedField(id)
            else -> setSearchQuery(id)
        }
    }

    // Reports whether the current selection is framed by the camera
    fun setFlagsLoaded(framed: Boolean) {
        selectionCentered.value = framed
    }

    fun onZoomChanged(zoom: Float) {
        zoomLevelLiveData.value = zoom
    }

    fun setNorsaVoState(state: Enum<*>?) {
        norsaVoState.value = state
    }

    fun isFlagEditing(): Boolean =
        norsaVoState.value?.name == "CREATE" || norsaVoState.value?.name == "EDIT"

    // A flag being created or edited has changes that would be lost
    fun hasUnsavedChanges(): Boolean = isFlagEditing()

    fun setEditingEnabled(enabled: Boolean) {
        flagEditingEnabled.value = enabled
    }

    fun attachFieldSource(controller: ZoneDrawController) {
        detachFieldSource()
        boundaryPolygon.addSource(controller.fillOptions) { if (it != null) PolygonOptionsSetter(this)(it) else boundaryPolygon.value = null }
        polygonArea.addSource(controller.closeEnabled) { polygonArea.value = it }
        polygonEditing.addSource(controller.canUndo) { polygonEditing.value = it }
        mapSource = controller
        zoneDrawController = controller
        editingField.value = true
    }

    private fun detachFieldSource() = zoneDrawController?.let {
        boundaryPolygon.removeSource(it.fillOptions)
        polygonArea.removeSource(it.closeEnabled)
        polygonEditing.removeSource(it.canUndo)
    }

    fun finishEditing() {
        detachFieldSource()
        mapSource = null
        zoneDrawController = null
        editingField.value = false
    }

    fun canSelectField(): Boolean = editingField.value != true && flagEditingEnabled.value != true

    fun isFieldSelectionActive(): Boolean = fieldIdLive.value != null && editingField.value != true

    fun logEvent(params: Bundle?, event: String) {
        myOperationApplication.analytics?.logEvent(params, event)
    }

    fun onLocationPermissionGranted() {
        locationHelper.locationData.value = true
    }

    fun dismissSnackbar(snackbar: Snackbar2) {
        snackbar.bar.dismiss()
    }

    fun dequeueSnackbar(snackbar: Snackbar2) = dismissSnackbar(snackbar)

    fun showLoadError() {
        bannerMessage.value = ConsumableValue(BannerMessage(MessageType.ERROR, myOperationApplication.getString(R.string.UNABLE_TO_LOAD_DATA_TRY_REFRESH)))
    }

    fun updateSyncState(liveData: MutableLiveData<ConsumableValue<Boolean>>, syncState: SyncStatus?, isLoading: Boolean?) {
        liveData.value = ConsumableValue(syncState == SyncStatus.SYNC_IN_PROGRESS || isLoading == true)
    }

    fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            delay(idleTimer.initialDelayMs)
            onIdleStart()
            delay(idleTimer.longDelayMs)
            onTimeout()
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    override fun onIdleStart() {
        idleTimer.lastEventMs = System.currentTimeMillis()
    }

    override fun onIdleEnd() {
        idleTimer.lastEventMs = System.currentTimeMillis()
    }

    // After a long idle the map asks for fresh data
    override fun onTimeout() {
        refreshRequested.value = true
    }

    // The flag list's flags (flags, which MapTabFragment.onCreate sets); flagsList keeps the last of them for the
    // readers that look a flag up by id (flag details, camera).
    @Suppress("UNCHECKED_CAST")
    fun flagUpdates(): Flow<List<FlagWithEmbeds>> = (flags as LiveData<List<FlagWithEmbeds?>?>?)?.asFlow()
        ?.map { flags -> flags.orEmpty().filterNotNull().also { flagsList.postValue(it) } } ?: flagsList.asFlow()

    // Marks machines that are in the filtered list as matching and the rest as not matching
    fun applyMachineFilter(filtered: List<MachineWithBreadcrumb>?, all: List<MachineWithBreadcrumb>?): List<MachineWithBreadcrumb> {
        val machines = all.orEmpty()
        val filteredIds = filtered?.map { it.machine.serverId }?.toSet()
        machines.forEach {
            it.filterStatus = when {
                filteredIds == null -> FilterStatus.FILTER_STATUS_DEFAULT
                it.machine.serverId in filteredIds -> FilterStatus.FILTER_STATUS_MATCH
                else -> FilterStatus.FILTER_STATUS_NO_MATCH
            }
        }
        return machines
    }

    // Markers of the drawn zone, less the removed ones, plus the selected geofence when asked
    fun mergeFlagSelections(markers: List<IdentifiableMarker>, flagIds: List<String>, includeSelectedGeofence: Boolean): List<IdentifiableMarker> {
        val merged = markers.filter { it.identifier !in removedFlagIds }.toMutableList()
        if (includeSelectedGeofence) {
            merged.addAll(boundarySource.value.orEmpty().filter { it.identifier in flagIds && merged.none { m -> m.identifier == it.identifier } })
        }
        return merged
    }

    fun buildFlagMarkers(modules: List<CottonHarvestIdentificationModuleEntity>, selectedOnly: Boolean): List<AssetMarkerOptions> =
        modules.filter { !selectedOnly || it.localId == selectedFieldId.value }.mapNotNull { module ->
            module.wrapLocation?.let {
                AssetMarkerOptions(com.google.android.gms.maps.model.MarkerOptions().position(MapUtils2.pointToLatLng(com.wellatec.myoperations.data.pojo.Point(it))), machineSearchEnabled.value == true, machineSearchEnabled.value == true, module.localId, FilterStatus.FILTER_STATUS_DEFAULT)
            }
        }

    // One equipment icon for every machine; the marker's zIndex carries the filter status
    fun createFlagIcon(machine: MachineEntity, location: BreadcrumbEntity, filterStatus: FilterStatus): Bitmap =
        AppCompatResources.getDrawable(myOperationApplication, R.drawable.icon_equipment_colors_white_avg)!!.toBitmap()

    // Besides machinesSource and liveFilteredMachines, the map tab's machine list is posted again
    // when the selected machine changes (its marker is drawn apart) and when the filter state
    // changes; the posters read neither value.
    @JvmField val machinesTrigger: LiveData<String> = selectedFieldName.map { it.orEmpty() }
    @JvmField val machinesMediator: LiveData<Boolean> = isFilterApplied

    // A field id waiting for the map; nothing in the tree sets one yet, so null lets the map tab
    // fit the camera to the machines when it starts.
    @JvmField var selectedFieldIdPending: String? = null

    // The map refresh button reloads the map: MapTabObserver (kind 0) takes this signal and sets
    // up the machine layers and the selected machine's breadcrumbs again.
    fun reloadMap() {
        mapMode.value = ConsumableValue(true)
    }

    // The location history coordinator loads each machine's breadcrumbs since its last stored one (the selected
    // machine's trail); it reads the user's permission from the database, so off the main thread.
    fun loadLocationHistory(machines: ArrayList<MachineWithBreadcrumb>) {
        viewModelScope.launch(appUtils.io) { myOpsMltManager.processBreadcrumbs(myOperationApplication, machines) }
    }

    class LocationHelper {
        @JvmField val locationData = MutableLiveData<Boolean>()
    }

    companion object {
        @JvmField val delegatedProperties: Array<KProperty<Any>> = emptyArray()
        @JvmField val delegatedProperties2: Array<KProperty<Any>> = emptyArray()

        @JvmStatic
        fun mergeFlagSelections(viewModel: MapTabViewModel, machineMarkers: List<IdentifiableMarker>, removedFlagIds: List<String>, includeSelectedGeofence: Boolean) =
            viewModel.mergeFlagSelections(machineMarkers, removedFlagIds, includeSelectedGeofence)

        // The create flag button shows when the user may add flags and no flag is being created or edited
        @JvmStatic
        fun updateEditingState(norsaVo: LiveData<out Enum<*>?>, breadcrumbs: LiveData<out UserBusinessActivity?>, flagsLoading: MutableLiveData<Boolean>, viewModel: MapTabViewModel) {
            flagsLoading.value = breadcrumbs.value != null && !viewModel.isFlagEditing() && norsaVo.value?.name != "EDIT"
        }
    }
}

fun applyMachineFilter(viewModel: MapTabViewModel, filtered: List<MachineWithBreadcrumb>?, all: List<MachineWithBreadcrumb>?) = viewModel.applyMachineFilter(filtered, all)

fun mergeFlagSelections(viewModel: MapTabViewModel, markers: List<IdentifiableMarker>, flagIds: List<String>, includeSelectedGeofence: Boolean) =
    viewModel.mergeFlagSelections(markers, flagIds, includeSelectedGeofence)

fun buildFlagMarkers(viewModel: MapTabViewModel, modules: List<CottonHarvestIdentificationModuleEntity>, selectedOnly: Boolean) = viewModel.buildFlagMarkers(modules, selectedOnly)

fun isFieldSelectionActive(viewModel: MapTabViewModel) = viewModel.isFieldSelectionActive()
