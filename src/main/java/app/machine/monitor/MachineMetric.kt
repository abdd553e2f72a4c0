package app.machine.monitor

import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.api.axiom.generated.v3.MachineMeasurement

/**
 * A machine measurement read per machine state. getIdleWorkingTransportMetric gives the values in
 * the order idle, working, transport, or null when no measurement of this metric qualifies.
 * The utilization metrics fall back to the hours of operation (seconds per state).
 */
enum class MachineMetric(val domainId: String, private vararg val definitionNames: String) {
    AVG_ENGINE_SPEED("vrEngineSpeed", "Avg Engine Speed", "Average Engine Speed"),
    AVG_ENGINE_LOAD("vrEngineLoad", "Avg Engine Load Factor"),
    AVG_FUEL_RATE("vrFuelRate", "Avg Fuel Rate"),
    AVG_GROUND_SPEED("vrVehicleSpeed", "Avg Ground Speed", "Avg Machine Speed"),
    FUEL_CONSUMED("vrFuelConsumed", "Fuel Consumed"),
    MACHINE_UTILIZATION("vrMachineUtilization", "Machine Utilization"),
    MACHINE_UTILIZATION_TIME("vrMachineUtilization", "Machine Utilization");

    @Suppress("UNCHECKED_CAST")
    fun getIdleWorkingTransportMetric(measurements: List<*>?, hours: List<*>?): Array<Double>? {
        val fromMeasurements = measurements?.let { MachineMeasurements2.collectBucketTotals(it as List<MachineMeasurement>, *definitionNames) }
        if (fromMeasurements != null || (this != MACHINE_UTILIZATION && this != MACHINE_UTILIZATION_TIME)) {
            return fromMeasurements
        }
        if (hours.isNullOrEmpty()) return null
        val seconds = arrayOf(0.0, 0.0, 0.0)
        hours.filterIsInstance<HoursOfOperation>().forEach { span ->
            val slot = when (span.machineState?.lowercase()) {
                "idle" -> 0
                "working" -> 1
                "transport" -> 2
                else -> return@forEach
            }
            val start = span.startDate ?: return@forEach
            val end = span.endDate ?: return@forEach
            seconds[slot] += (end.millis - start.millis) / 1000.0
        }
        return seconds
    }
}
