/*
 * Maps each list of layer statistics from the upstream flow through findLayerAverage, using the
 * "FuelProductivity" key and the FUEL_PER_AREA string, and passes each non-null pair downstream.
 * Collection is cold: each collect subscribes to upstream again with a new collector.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics as AgGeneralSummary
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import operationdetails2.OperationDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FuelProductivityFlow(private val upstream: Flow<List<*>>, private val viewModel: OperationDetailsViewModel) : Flow<Pair<Int, SimpleUnitValue>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, SimpleUnitValue>>) {
        upstream.collect(FuelProductivityCollector(collector, viewModel))
    }
    class FuelProductivityCollector(private val collector: FlowCollector<Pair<Int, SimpleUnitValue>>, private val viewModel: OperationDetailsViewModel) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast is unchecked, so a list of another element type only fails once
            // findLayerAverage reads its elements.
            @Suppress("UNCHECKED_CAST")
            val summary = value as List<AgGeneralSummary>
            val output = viewModel.findLayerAverage(summary, "FuelProductivity", R.string.FUEL_PER_AREA)
            // A null average returns early, so nothing is emitted for that list.
            collector.emit(output ?: return)
        }
    }
}
