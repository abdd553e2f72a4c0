/*
 * Adapts an upstream flow of field-operation lists into a flow of per-season product filter lists,
 * and work starts only on collection.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFilterFlow(
    private val upstream: Flow<List<FieldOperationLiteForFiltering>>,
    private val viewModel: FieldListViewModel
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        // Every collect call collects upstream anew through a new ProductFilterCollector around
        // the given collector.
        upstream.collect(ProductFilterCollector(collector, viewModel))
    }
}
