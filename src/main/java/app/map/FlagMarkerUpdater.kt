/*
 * Builds the flag marker list from five sources: flag updates, the layer setting, the disabled
 * categories, the search query and the zoom level. A flag is kept when three things all hold: the
 * layer is on, its category is enabled and zoom is at least 13. It is also kept when its uuid
 * equals the query or it matches the filter. Only Point geometries become markers. Filter matches
 * get zIndex 1 so they draw above the others.
 */
package app.map

import app.map.markers.MapMarkerLoadData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.asFlow

class FlagMarkerUpdater(private val viewModel: MapTabViewModel) {

    suspend fun startFlagMarkerUpdates() {
        val mapLayerEnabledFlow = viewModel.settingsRepository.observeBooleanSetting(
            "FLAGS_MAP_LAYER_ENABLED",
            true
        )

        val disableFlagCategoriesFlow = viewModel.settingsRepository.observeSetting(
            "FLAGS_DISABLED_CATEGORY_IDS"
        )

        // combine emits only after every source has emitted once, so nothing appears until both
        // LiveData sources hold a value.
        combine(
            viewModel.flagUpdates(),
            mapLayerEnabledFlow,
            disableFlagCategoriesFlow,
            viewModel.searchQuery.asFlow(),
            viewModel.zoomLevelLiveData.asFlow()
        ) { fieldList, isMapLayerEnabled, disabledCategoryIds, currentFlagId, zoomLevel ->
            fieldList
                .filter { flagWithEmbeds ->
                    val isCurrentFlag = currentFlagId == flagWithEmbeds.flagEntity?.uuid
                    // Categories are matched by the flag's description string against the disabled
                    // set.
                    val isCategoryEnabled =
                        !disabledCategoryIds.contains(flagWithEmbeds.flagEntity?.description)
                    (isMapLayerEnabled && isCategoryEnabled && zoomLevel >= 13) ||
                        isCurrentFlag ||
                        flagWithEmbeds.filterStatus == FilterStatus.FILTER_STATUS_MATCH
                }
                .filter { it.flagEntity?.geometry is org.geojson.Point }
                .map { flagWithEmbeds ->
                    MapMarkerLoadData(
                        id = flagWithEmbeds.flagEntity!!.uuid,
                        imageModel = viewModel.flagMarkerFactory.createMarker(
                            viewModel.getMyOperationApplication(),
                            flagWithEmbeds.hexColor,
                            flagWithEmbeds.filterStatus
                        ),
                        lat = (flagWithEmbeds.flagEntity?.geometry as org.geojson.Point)
                            .coordinates
                            .latitude,
                        long = (flagWithEmbeds.flagEntity?.geometry as org.geojson.Point)
                            .coordinates
                            .longitude,
                        zIndex = if (flagWithEmbeds.filterStatus == FilterStatus.FILTER_STATUS_MATCH) 1f else 0f
                    )
                }
        }
            .distinctUntilChanged()
            .flowOn(viewModel.dispatcherProvider.io())
            .collect { viewModel.flagMarkers = it }
    }

}
