/*
 * Maps a flow of sets to label strings. Each collect wraps the downstream collector in a private
 * collector, which turns every emitted set into the view model's field-selection label.
 */
package app.plan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountLabelFlow(
    private val source: Flow<Set<*>>,
    private val viewModel: CreatePlannedWorkViewModel,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            collector = CountLabelCollector(
                downstream = collector,
                viewModel = viewModel,
            ),
        )
    }

    private class CountLabelCollector(
        private val downstream: FlowCollector<String>,
        private val viewModel: CreatePlannedWorkViewModel,
    ) : FlowCollector<Set<*>> {
        /**
         * An empty set gives the bare label, while a set of 3 gives the label followed by " (3)".
         */
        override suspend fun emit(value: Set<*>) {
            downstream.emit(
                if (value.isEmpty()) viewModel.selectFieldsLabel
                else "${viewModel.selectFieldsLabel} (${value.size})",
            )
        }
    }
}
