package com.wellatec.myoperations.data.pojo

/**
 * Represents a machine measurement document.
 */
data class MachineMeasurement(val measurementType: MonitorMeasurementType, val operationType: String?, val value: Double)
