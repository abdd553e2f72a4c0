/*
 * Each upstream list of layer statistics yields one emission: the seed-spacing average with its
 * label resource, as computed by the view model's findLayerAverage.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeedSpacingFlow(private val flow: Flow<List<FieldOperationLayerStatistics>>,
    private val viewModel: OperationDetailsViewModel
) : Flow<Pair<Int, SimpleUnitValue>?> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, SimpleUnitValue>?>) {
        flow.collect(SeedSpacingCollector(collector, viewModel))
    }

    class SeedSpacingCollector(private val collector: FlowCollector<Pair<Int, SimpleUnitValue>?>,
        private val viewModel: OperationDetailsViewModel
    ) : FlowCollector<List<FieldOperationLayerStatistics>> {
        override suspend fun emit(value: List<FieldOperationLayerStatistics>) {
            // A null average is forwarded rather than skipped, so downstream gets null whenever
            // the statistics hold no seed-spacing value.
            collector.emit(viewModel.findLayerAverage(value, "SeedSpacing", R.string.SEED_SPACING))
        }
    }
}
