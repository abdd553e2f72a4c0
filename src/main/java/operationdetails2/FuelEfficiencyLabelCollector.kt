package operationdetails2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean to label mapper: true maps to gross mass, false to volume, null stays null.
 */
class FuelEfficiencyLabelCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Boolean?> {

    /**
     * Null is forwarded as null rather than mapped to either label, so downstream must handle a
     * missing label.
     */
    override suspend fun emit(value: Boolean?) {
        val label: String? = when (value) {
            true -> "GrossMassFuelEfficiency"
            false -> "VolumeFuelEfficiency"
            null -> null
        }
        // Emits the mapped label to the destination collector
        return collector.emit(label)
    }
}
