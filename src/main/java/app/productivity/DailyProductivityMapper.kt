/*
 * Turns an untyped input, cast to MonitorMeasurements, into a map from operation type to the daily
 * area productivity paired with the total area covered for the same operation.
 */
package app.productivity

import com.wellatec.myoperations.data.pojo.MonitorMeasurementType
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import androidx.arch.core.util.Function as ValueMapper

class DailyProductivityMapper : ValueMapper<Any?, Map<String, Pair<SimpleUnitValue, SimpleUnitValue?>>?> {
    // Maps each daily area productivity measurement, keyed by operation type,
    // to its value and the matching total area covered.
    override fun apply(_operationData: Any?): Map<String, Pair<SimpleUnitValue, SimpleUnitValue?>>? {
        // A null input gives a null map, and a non-null input of another type throws
        // ClassCastException.
        val operationData = _operationData as MonitorMeasurements?
        return operationData
            ?.machineMeasurements
            ?.run {
                // Held in a local so its uom smart-casts to non-null inside the lambda.
                val areaProductivity = this.vrAreaProductivity
                areaProductivity
                    ?.measurements
                    ?.filter { it.measurementType == MonitorMeasurementType.DAILY }
                    ?.mapNotNull {
                        val area = SimpleUnitValue(it.value, areaProductivity.uom)
                        // Null when vrTotalAreaCovered is absent, and kept as null in the pair.
                        val totalArea = this.vrTotalAreaCovered?.simpleUnitFor(
                            operationType = it.operationType,
                            measurementType = it.measurementType
                        )
                        // Measurements without an operation type are dropped, and toMap keeps the
                        // last entry for a repeated type.
                        it.operationType?.let { operationType ->
                            operationType to Pair(area, totalArea)
                        }
                    }?.toMap()
            }
    }
}
