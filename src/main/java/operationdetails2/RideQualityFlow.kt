/*
 * Each upstream list of layer statistics yields one emission: the view model's ride-quality
 * average paired with its label resource, or null when findLayerAverage finds none.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RideQualityFlow(
    private val flow: Flow<List<FieldOperationLayerStatistics>>,
    private val viewModel: OperationDetailsViewModel
) : Flow<Pair<Int, SimpleUnitValue>?> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, SimpleUnitValue>?>) {
        flow.collect(RideQualityCollector(collector, viewModel))
    }

    class RideQualityCollector(
        private val collector: FlowCollector<Pair<Int, SimpleUnitValue>?>,
        private val viewModel: OperationDetailsViewModel
    ) : FlowCollector<List<FieldOperationLayerStatistics>> {
        override suspend fun emit(value: List<FieldOperationLayerStatistics>) {
            // Unlike the down-force flow, a null result is emitted as is, so collectors must
            // handle null when there is no ride-quality average.
            collector.emit(viewModel.findLayerAverage(value, "RideQuality", R.string.RideQuality_prcnt))
        }
    }
}
