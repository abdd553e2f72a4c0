/*
 * Turns three inputs into the list of field boundary polygons shown on the map: field updates, the
 * map layer setting and the set of disabled last work types. Whenever any input emits, fields with
 * an active boundary get stroke and fill colors picked by their filter status and last work type.
 * The result is sorted, repeated equal lists are dropped, the work runs on the IO dispatcher, and
 * each list is written to the view model's fieldPolygonModels.
 */
package app.map

import app.map.markers.FieldBoundaryPolygonModel
import app.map.MapFieldsViewModel as MapViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import machine.status.WorkType

class BoundaryPolygonUpdater(private val viewModel: MapViewModel) {

    /**
     * Suspends for as long as it collects and returns only when the combined flows complete, so
     * run it in a coroutine whose cancellation stops the updates.
     */
    suspend fun startBoundaryPolygonUpdates() {
        val mapLayerEnabledFlow = viewModel.settingsRepository.observeBooleanSetting(
            viewModel.mapLayerEnabledKey,
            true
        )
        val disabledLastWorkTypesFlow = viewModel.settingsRepository.observeSetting(
            viewModel.disabledLastWorkTypesKey
        )
        // Resolved once per call rather than once per emission; every polygon from this collection
        // shares the same transparent color.
        val middleFilterTransparentColor =
            viewModel.getApplication<MyOperationApplication>().getColor(R.color.transparent)
        combine(
            viewModel.fieldUpdates(),
            mapLayerEnabledFlow,
            disabledLastWorkTypesFlow
        ) { fieldList, isMapLayerEnabled, disabledLastWorkTypes ->
            if (!isMapLayerEnabled) return@combine emptyList<FieldBoundaryPolygonModel>()
            // Setting values are work names; converting them once per emission lets each field be
            // checked with a plain contains on WorkType values.
            val disabledLastWorkTypeValues = disabledLastWorkTypes.map { WorkType.fromWorkName(it) }
            // Sorting by fieldServerId gives the same inputs the same order, so
            // distinctUntilChanged can treat them as equal lists and skip the write.
            fieldList
                .filter { it.activeBoundary != null }
                .map { fieldWithBoundary ->
                    val field = fieldWithBoundary.field
                    // The filter above keeps only entries whose activeBoundary is non-null, so the
                    // assertion holds here.
                    val activeBoundary = fieldWithBoundary.activeBoundary!!
                    val lastFieldOperationType = fieldWithBoundary.lastFieldOperationType
                    val filterStatus = fieldWithBoundary.filterStatus
                    val isLastWorkTypeDisabled =
                        disabledLastWorkTypeValues.contains(lastFieldOperationType)
                    // Border colors are resolved once per work type and cached in the view model
                    val fieldOpBorderDrawableRid =
                        viewModel.boundaryColorsByWorkType.computeIfAbsent(lastFieldOperationType) {
                            viewModel.getApplication<MyOperationApplication>()
                                .getColor(lastFieldOperationType.colorRes)
                        }
                    // A MATCH takes the view model's max value for this work type and field;
                    // NO_MATCH takes the default boundary color; otherwise a disabled work type
                    // falls back to the selected color and any other uses the cached work type
                    // color.
                    val border = if (filterStatus == FilterStatus.FILTER_STATUS_MATCH) {
                        viewModel.getFieldOpMaxValue(lastFieldOperationType, field.serverId)
                    } else if (filterStatus == FilterStatus.FILTER_STATUS_NO_MATCH) {
                        viewModel.defaultBoundaryColor.value
                    } else {
                        if (isLastWorkTypeDisabled) viewModel.selectedBoundaryColor.value
                        else fieldOpBorderDrawableRid
                    }
                    // Fill colors are resolved once per work type and cached in the view model
                    val fieldOpFillDrawableRid =
                        viewModel.areaColorsByWorkType.computeIfAbsent(lastFieldOperationType) {
                            viewModel.getApplication<MyOperationApplication>()
                                .getColor(lastFieldOperationType.fillColorRes)
                        }
                    // Mirrors the border choice, but with the min value, the area defaults and the
                    // fill color cache.
                    val fill = if (filterStatus == FilterStatus.FILTER_STATUS_MATCH) {
                        viewModel.getFieldOpMinValue(lastFieldOperationType, field.serverId)
                    } else if (filterStatus == FilterStatus.FILTER_STATUS_NO_MATCH) {
                        viewModel.defaultAreaColor.value
                    } else {
                        if (isLastWorkTypeDisabled) viewModel.selectedAreaColor.value
                        else fieldOpFillDrawableRid
                    }
                    FieldBoundaryPolygonModel(
                        fieldServerId = field.serverId,
                        boundary = activeBoundary,
                        strokeColor = border,
                        fillColor = fill,
                        transparentColor = middleFilterTransparentColor
                    )
                }
                .sortedBy { it.fieldServerId }
        }
            .distinctUntilChanged()
            .flowOn(viewModel.appUtils.io())
            .collect { viewModel.fieldPolygonModels = it }
    }
}
