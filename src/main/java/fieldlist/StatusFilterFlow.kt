/*
 * Turns each emitted list of field objects into a list of season filters and sends it downstream,
 * one list for each upstream emission.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFilterFlow(
    private val upstream: Flow<List<FieldListObject>>,
    private val viewModel: FieldListViewModel
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        upstream.collect { fieldListObjs ->
            val filterConstructor = viewModel.filterConstructor
            // Each object is mapped through FieldOpsBySeason and then KeySetMapper, and the keys
            // are flattened and deduplicated. SeasonFilterFactory then turns each key into
            // filters, which are flattened too.
            val filterList = fieldListObjs.asSequence()
                .map(FieldOpsBySeason)
                .map(KeySetMapper())
                .flatten()
                .distinct()
                .map(SeasonFilterFactory(filterConstructor))
                .flatten()
                .toList()

            collector.emit(filterList)
        }
    }
}
