package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.Product

/**
 * Products and varieties may be null rather than empty, so callers check both.
 */
data class MonitorMeasurements(
    val lastModifiedTimestamp: Long,
    val machine: MonitorMachine,
    val machineMeasurements: MonitorMachineMeasurements,
    val orgId: Int,
    val products: List<Product>?,
    val sourceSerialNumber: String?,
    val varieties: List<Product>?,
    val cropName: String?,
    val source: String?,
    val machineState: String?
)
