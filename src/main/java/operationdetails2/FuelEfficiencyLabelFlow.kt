package operationdetails2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream flag to the fuel efficiency layer name.
 */
class FuelEfficiencyLabelFlow(
    private val upstream: HarvestFlagFlow
) : Flow<String?> {

    override suspend fun collect(
        collector: FlowCollector<String?>
    ) {
        // Each upstream value yields exactly one label, in order. Collection ends when the
        // upstream completes.
        upstream.collect(FuelEfficiencyLabelCollector(collector))
    }
}
