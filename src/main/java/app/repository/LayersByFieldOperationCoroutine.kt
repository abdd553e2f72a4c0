/*
 * Loads one field's operations, keeps each operation's measurement layers, and emits exactly one
 * list to the collector. On an IOException it emits an empty list instead.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.apiservices.pojos.OperationLayerWithStats
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class LayersByFieldOperationCoroutine(
    private val repository: MapLayerImageRepository,
    private val orgId: String,
    private val fieldId: String
) {

    suspend operator fun invoke(collector: FlowCollector<List<OperationLayerWithStats>>) {
        try {
            val yieldPreferenceRef = repository.application.getCurrentOrg().getYieldPreference()
            // execute() is a blocking call. A null body or null values gives an empty list without
            // throwing.
            val operations = repository.fieldOperationsService.listFieldOperations(orgId, fieldId, yieldPreferenceRef).execute().body()?.values ?: emptyList()
            // Runs on every operation before any layers or statistics are read.
            operations.forEach { repository.convertOperationUnits(it) }
            val opLayers = operations.map { operation ->
                val layer = operation.operationLayers.filter {
                    // A layer is kept if it is a general measurement field, a harvest field for
                    // the operation type, or a cotton field. The cotton key is the type and crop
                    // name joined, for example type "A" with crop "B" gives "AB". A missing map
                    // entry counts as false.
                    MapLayerImageRepository.measurementFieldNames.contains(it.layer)
                            || MapLayerImageRepository.harvestMeasurementFields[operation.fieldOperationType]?.contains(it.layer) ?: false
                            || MapLayerImageRepository.harvestCottonMeasurementFields[operation.fieldOperationType + operation.cropName]?.contains(it.layer) ?: false
                }
                val fieldOperationLayerStats = layer.map {
                    FieldOperationLayerStatistics().apply {
                        layerName = it.layer
                        // The first statistics entry whose layerName matches wins. If none
                        // matches, statistics is null.
                        statistics = operation.statistics.firstOrNull { statistics -> statistics.layerName == it.layer }?.statistics
                    }
                }
                OperationLayerWithStats(operation.id, fieldOperationLayerStats)
            }
            // A single emission carries all operations, including ones whose layer list is empty.
            collector.emit(opLayers)
        } catch (e: IOException) {
            AppLogger.logWarnWithException("r2","unable to fetch operations for field", e)
            collector.emit(emptyList())
        }
    }
}
