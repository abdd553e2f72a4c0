/*
 * Adapts an upstream flow of field lists into a flow of farm-name filter lists, and nothing runs
 * until it is collected.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FarmNameFilterFlow(
    private val upstream: Flow<List<FieldListObject>>,
    private val viewModel: FieldListViewModel
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        // Each collection subscribes upstream again with a fresh FarmNameFilterCollector wrapping
        // the caller's collector.
        upstream.collect(FarmNameFilterCollector(collector, viewModel))
    }
}
