/*
 * For each list of layer statistics from the source, asks the view model for the "Turnout" layer
 * average, labelled with the turnout percent string. It emits the resulting pair downstream.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics as WorkNote
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TurnoutFlow(
    private val source: Flow<List<WorkNote>>,
    private val viewModel: OperationDetailsViewModel
) : Flow<Pair<Int, SimpleUnitValue?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, SimpleUnitValue?>>) {
        source.collect(
            TurnoutMapCollector(
                collector,
                viewModel
            )
        )
    }

    private class TurnoutMapCollector(
        private val collector: FlowCollector<Pair<Int, SimpleUnitValue?>>,
        private val viewModel: OperationDetailsViewModel
    ) : FlowCollector<List<WorkNote>> {
        override suspend fun emit(value: List<WorkNote>) {
            val visibility = viewModel.findLayerAverage(
                value,
                "Turnout",
                R.string.TURNOUT_PRCNT
            )
            // When findLayerAverage returns null, this return leaves emit without emitting. That
            // list then produces nothing downstream, which keeps its previous value, and
            // collection goes on with the next list.
            collector.emit(visibility ?: return)
        }
    }
}
