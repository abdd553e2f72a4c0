/*
 * Holds one measurement series whose entries share one unit. measurementFor returns the first
 * entry matching both operation type and measurement type, or null. simpleUnitFor wraps that
 * entry's value together with the shared uom.
 */
package com.wellatec.myoperations.data.pojo

data class MonitorMachineMeasurement(val measurements: List<MachineMeasurement>, val uom: String?) {
    fun measurementFor(operationType: String?, measurementType: MonitorMeasurementType) =
        measurements.firstOrNull { it.operationType == operationType && it.measurementType == measurementType }

    fun simpleUnitFor(operationType: String?, measurementType: MonitorMeasurementType) =
        measurementFor(operationType, measurementType)?.let { SimpleUnitValue(it.value, uom) }
}
