/*
 * Turns each upstream list of fields into a sorted list of client-name filters. collect wraps the
 * downstream collector in ClientNameCollector, so the mapping runs only while the flow is
 * collected, once for each upstream emission.
 */
package fieldlist

import app.filter5.FilterDisplayComparator
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientNameFlow(
    private val upstream: Flow<List<FieldListObject>>,
    private val viewModel: FieldListViewModel,
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        upstream.collect(ClientNameCollector(collector, viewModel))
    }

    class ClientNameCollector(
        private val downstream: FlowCollector<List<Filter>>,
        private val viewModel: FieldListViewModel,
    ) : FlowCollector<List<FieldListObject>> {

        override suspend fun emit(value: List<FieldListObject>) {
            val context = viewModel.filterConstructor.context
            val other = context.getString(R.string.OTHER)
            // Fields with no field or no client name fall under the localized OTHER label, and
            // distinct keeps one entry per name; for example, clients A, A and null give A and
            // OTHER.
            val mapped = value.map { it.field?.clientName ?: other }.distinct()
            val filters = mapped.map { Filter(it, it) }
            downstream.emit(filters.sortedWith(FilterDisplayComparator()))
        }
    }
}
