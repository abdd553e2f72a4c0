/*
 * Builds the field-boundary state by combining the selected organisation's fields with the current
 * field list, tagging each field as matching, not matching or default. setGenericListFilters and
 * setSearchQuery feed filteredCountLiveData, currentSearchSource and hasSearchQueryLiveData, which
 * both isFilterApplied and fieldUpdates read. fieldUpdates emits nothing until setFieldListSource
 * has supplied a list, and each setFieldListSource call also starts a boundary polygon update on
 * the appUtils.io dispatcher.
 */
package app.map

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.dispatch4.TabType as AssetListType
import app.map.FilterStatus.*
import app.map.markers.FieldBoundaryPolygonModel
import app.map.markers.MapMarkerUpdates
import app.repository.BoundaryRepository
import app.repository.FieldsRepository
import app.repository.SettingsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import machine.status.WorkType

/**
 * View model for the map tab: field boundaries, field list filters and search state.
 */
open class MapFieldsViewModel(
    application: Application,
    val googleMapMethods: MapUtils2,
    val boundaryRepository: BoundaryRepository,
    val fieldsRepository: FieldsRepository,
    val settingsRepository: SettingsRepository,
    val appUtils: DispatcherSource
) : AndroidViewModel(application) {

    val isLoading = MutableLiveData(false)
    /**
     * Chooses the repository query in fieldUpdates: true, the start value, observes fields with
     * their last work, and false observes plain fields.
     */
    val loadingState = MutableStateFlow(true)
    var currentFieldList: LiveData<List<FieldListObject>>? = null
    val fieldListLiveData = MediatorLiveData<List<FieldListObject>>()
    /**
     * Filter LiveData per list type; setGenericListFilters replaces an entry, and the count
     * observer sums selections over every entry.
     */
    private val listsByType = mutableMapOf<AssetListType, List<LiveData<Set<String>>>>()
    private val currentSearchSource = mutableMapOf<AssetListType, MutableLiveData<Boolean>>()
    val filteredCountLiveData = MediatorLiveData<Int>()
    val hasSearchQueryLiveData = MediatorLiveData<Boolean>()
    val isAssetsLoading = MutableLiveData(false)
    val isDataLoading = MutableLiveData(false)
    val selectedTypeFlow = MutableStateFlow(MapMarkerUpdates(emptyList(), emptyList()))
    var fieldPolygonModels: List<FieldBoundaryPolygonModel> by AssetMarkerListDelegate(this)
    /**
     * Each color holder is handed to lazy as its initializer, so its resource is resolved only on
     * the first read of value.
     */
    val defaultAreaColor = lazy(UnhighlightedAreaColor(application))
    val defaultBoundaryColor = lazy(UnhighlightedBoundaryColor(application))
    val areaColorsByWorkType = mutableMapOf<WorkType, Int>()
    val highlightedBoundaryColor: Lazy<Int> = lazy(HighlightedBoundaryColor(application))
    val selectedAreaColor = lazy(TransparentFillColor(application))
    val selectedBoundaryColor = lazy(NoneColor(application))
    val boundaryColorsByWorkType = mutableMapOf<WorkType, Int>()
    val highlightedAreaColor: Lazy<Int> = lazy(HighlightedAreaColor(application))

    // Recomputed whenever the filter count, the loading flags or the search state change
    val isFilterApplied: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // All four sources run the same check on the current values of all four, so a change in
        // any one of them re-evaluates the indicator.
        addSource(filteredCountLiveData) {
            value = isFilterIndicatorVisible(
                filteredCountLiveData.value, isAssetsLoading.value, isDataLoading.value, hasSearchQueryLiveData.value
            )
        }
        addSource(isAssetsLoading) {
            value = isFilterIndicatorVisible(
                filteredCountLiveData.value, isAssetsLoading.value, isDataLoading.value, hasSearchQueryLiveData.value
            )
        }
        addSource(isDataLoading) {
            value = isFilterIndicatorVisible(
                filteredCountLiveData.value, isAssetsLoading.value, isDataLoading.value, hasSearchQueryLiveData.value
            )
        }
        addSource(hasSearchQueryLiveData) {
            value = isFilterIndicatorVisible(
                filteredCountLiveData.value, isAssetsLoading.value, isDataLoading.value, hasSearchQueryLiveData.value
            )
        }
    }

    // True when a filter or a search is active and nothing is loading
    fun isFilterIndicatorVisible(
        filterCount: Int?,
        assetsLoading: Boolean?,
        dataLoading: Boolean?,
        hasSearchQuery: Boolean?,
    ): Boolean =
        ((filterCount ?: 0) > 0 || hasSearchQuery == true) && assetsLoading == false && dataLoading == false

    /**
     * Emits the selected organisation's fields with filterStatus set; an emission passes only when
     * the field list or some field's status differs from the last one.
     */
    open fun fieldUpdates(): Flow<List<FieldWithBoundaryAndLastWorkType>> {
        val app = getApplication<MyOperationApplication>()
        val orgFlow = app.selectedOrgLiveData.asFlow()

        // Null organisations are dropped, and the same id twice in a row does not restart the
        // repository query.
        val fieldIdFlow = orgFlow
            .mapNotNull { org -> org?.id }
            .distinctUntilChanged()

        val fieldsFlow = fieldIdFlow
            .combine(loadingState) { orgId, isWorkTypeOverlayEnabled ->
                orgId to isWorkTypeOverlayEnabled
            }
            .flatMapLatest { (orgId, loading) ->
                if (loading) {
                    fieldsRepository.observeFieldsWithLastWork(orgId)
                } else {
                    fieldsRepository.observeFields(orgId) as Flow<List<FieldWithBoundaryAndLastWorkType>>
                }
            }

        // LiveData -> Flow
        val fieldListFlow = fieldListLiveData.asFlow()

        return combine(fieldsFlow, fieldListFlow) { fieldUpdates, fieldListUi ->
            if (fieldListUi != null && fieldUpdates != null) {
                // Mark each field as matching or not matching the filtered field list
                val isSearchActive = listsByType[AssetListType.FIELDS]?.count { it.value.orEmpty().isNotEmpty() }?.let { it > 0 } ?: false || (currentSearchSource[AssetListType.FIELDS]?.value == true)
                if (isSearchActive) {
                    val visibleFieldIds = fieldListUi.mapNotNull { it.field?.serverId }
                    fieldUpdates.forEach {
                        // With list ids A only and fields A and B, A becomes FILTER_STATUS_MATCH
                        // and B FILTER_STATUS_NO_MATCH; statuses are written into the field
                        // objects themselves.
                        it.filterStatus = if (it.field.serverId in visibleFieldIds) FILTER_STATUS_MATCH else FILTER_STATUS_NO_MATCH
                    }
                } else {
                    fieldUpdates.forEach { fieldUpdate ->
                        fieldUpdate.filterStatus = FILTER_STATUS_DEFAULT
                    }
                }
            }
            // The statuses are copied into a separate list beside the fields, so
            // distinctUntilChanged still sees a change when only the in-place statuses moved; the
            // pair is then unwrapped again.
            fieldUpdates.orEmpty()
        }.map { updates -> updates to updates.map { it.filterStatus } }
            .distinctUntilChanged()
            .map { it.first }
    }

    open val disabledLastWorkTypesKey: String
        get() = "FIELD_BOUNDARIES_DISABLED_LAST_WORK_TYPES_MAP_TAB"

    open val mapLayerEnabledKey: String
        get() = "FIELD_BOUNDARIES_MAP_LAYER_ENABLED_MAP_TAB"

    /**
     * Both return one of the lazily resolved highlight colors whatever work type and property are
     * given; subclasses may override them.
     */
    open fun getFieldOpMinValue(fieldOpType: WorkType, property: String?): Int =
        highlightedAreaColor.value

    open fun getFieldOpMaxValue(fieldOpType: WorkType, property: String?): Int =
        highlightedBoundaryColor.value

    fun setGenericListFilters(assetListType: AssetListType, genericListFilters: List<LiveData<Set<String>>>) {
        // Sources of the replaced lists are removed first, so those filters stop feeding the
        // count.
        listsByType[assetListType]?.forEach(filteredCountLiveData::removeSource)
        listsByType[assetListType] = genericListFilters
        genericListFilters.forEach { liveData ->
            val listChangeObserver = Observer<Set<String>> {
                // count the filters with a selection over all tabs
                val totalCount = listsByType.values.flatten().count { filter -> filter.value.orEmpty().isNotEmpty() }
                if (filteredCountLiveData.value != totalCount) {
                    filteredCountLiveData.value = totalCount
                }
            }
            filteredCountLiveData.addSource(liveData, listChangeObserver)
        }
    }

    fun setSearchQuery(
        assetListType: AssetListType,
        searchQuery: String,
    ) {
        var isSearchActive = currentSearchSource[assetListType]
        if (isSearchActive == null) {
            isSearchActive = MutableLiveData<Boolean>()
            currentSearchSource[assetListType] = isSearchActive
        }
        val isActive = searchQuery.orEmpty().isNotEmpty()
        // setValue must run on the main thread; hasSearchQueryLiveData follows the latest call,
        // whatever its list type.
        isSearchActive.value = isActive
        hasSearchQueryLiveData.value = isActive
    }

    // Switches the source of fieldListLiveData to the given field list
    fun setFieldListSource(fieldList: LiveData<List<FieldListObject>>) {
        // Copied to a local so the nullable var can be smart-cast before its source is removed.
        val localCurrentFieldList = currentFieldList
        if (localCurrentFieldList != null) {
            fieldListLiveData.removeSource(localCurrentFieldList)
        }
        // Every value of the new list is mirrored into fieldListLiveData, which fieldUpdates reads
        // through asFlow.
        fieldListLiveData.addSource(fieldList) { fieldListLiveData.value = it }
        currentFieldList = fieldList

        // Each call starts a new boundary polygon update in viewModelScope on the io dispatcher.
        viewModelScope.launch(appUtils.io) {
            updateBoundariesPolygon()
        }
    }

    suspend fun updateBoundariesPolygon() {
        BoundaryPolygonUpdater(this).startBoundaryPolygonUpdates()
    }

    companion object {
        @JvmField val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
