/*
 * Turns each emitted list of layer statistics into a list of labelled averages for applied down
 * force and gauge wheel margin, worked out by the view model's findLayerAverage and sent
 * downstream once per upstream list.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownForceFlow(
    private val flow: Flow<List<FieldOperationLayerStatistics>>,
    private val viewModel: OperationDetailsViewModel
) : Flow<List<Pair<Int, SimpleUnitValue>?>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<Int, SimpleUnitValue>?>>) {
        // Each collect call wraps the downstream collector, so nothing is computed until
        // collection starts.
        flow.collect(DownForceCollector(collector, viewModel))
    }

    class DownForceCollector(
        private val collector: FlowCollector<List<Pair<Int, SimpleUnitValue>?>>,
        private val viewModel: OperationDetailsViewModel)
        : FlowCollector<List<FieldOperationLayerStatistics>> {
        override suspend fun emit(value: List<FieldOperationLayerStatistics>) {
            // Averages that come back null are skipped, so the list holds zero to two pairs, with
            // down force first when present.
            collector.emit(mutableListOf<Pair<Int, SimpleUnitValue>?>().also { list ->
                viewModel.findLayerAverage(value, "AppliedDownForce", R.string.DownForceApplied_N)?.let {
                    list.add(it)
                }
                viewModel.findLayerAverage(value, "GaugeWheelMargin", R.string.GAUGE_WHEEL_MARGIN)?.let {
                    list.add(it)
                }
            })
        }
    }
}
