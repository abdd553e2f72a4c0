/*
 * Cold flow that turns each upstream list of layer statistics into the result of findLayerAverage
 * for the "Productivity" key and its label resource. Every collect wraps the collector in a new
 * emitter and collects the source through it. Values for which findLayerAverage returns null are
 * not emitted, while later lists are still processed.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductivityFlow(
        private val sourceFlow: Flow<List<FieldOperationLayerStatistics>>,
        private val viewModel: OperationDetailsViewModel
) : Flow<Pair<Int, SimpleUnitValue?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Int, SimpleUnitValue?>>
    ) {
        sourceFlow.collect(ProductivityEmitter(collector, viewModel))
    }

    private class ProductivityEmitter(private val collector: FlowCollector<Pair<Int, SimpleUnitValue?>>, private val viewModel: OperationDetailsViewModel) :
            FlowCollector<List<FieldOperationLayerStatistics>> {

        override suspend fun emit(value: List<FieldOperationLayerStatistics>) {

            val emitValue = viewModel.findLayerAverage(
                value,
                "Productivity",
                R.string.PRODUCTIVITY
            )

            // Returning here skips only this list, and collection of the source continues.
            collector.emit(emitValue ?: return)
        }
    }
}
