/*
 * Same pattern as the productivity flow, but it averages the "FuelRate" layer statistic and labels
 * it with the FUEL_PER_HOUR string. Each upstream list gives at most one emitted pair.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics as AgGeneralSummary
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import operationdetails2.OperationDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FuelRateFlow(private val upstream: Flow<List<*>>, private val viewModel: OperationDetailsViewModel) : Flow<Pair<Int, SimpleUnitValue>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, SimpleUnitValue>>) {
        upstream.collect(FuelRateCollector(collector, viewModel))
    }
    class FuelRateCollector(private val collector: FlowCollector<Pair<Int, SimpleUnitValue>>, private val viewModel: OperationDetailsViewModel) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Only the outer type is checked here; the element type is assumed, so wrong elements
            // fail later inside findLayerAverage.
            @Suppress("UNCHECKED_CAST")
            val summary = value as List<AgGeneralSummary>
            val output = viewModel.findLayerAverage(summary, "FuelRate", R.string.FUEL_PER_HOUR)
            // When findLayerAverage finds no value, this returns without emitting, and upstream
            // goes on with the next list.
            collector.emit(output ?: return)
        }
    }
}
