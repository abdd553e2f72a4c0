/*
 * Turns each emitted list of field objects into one sorted list of variety-name filters, grouped
 * by season key.
 */
package fieldlist

import app.filter5.FilterDisplayComparator
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VarietyFilterFlow(
    private val upstream: Flow<List<FieldListObject>>,
    private val viewModel: FieldListViewModel
) : Flow<List<Filter>> {

    override suspend fun collect(collector: FlowCollector<List<Filter>>) {
        upstream.collect { fieldListObjs ->
            val fieldOpsBySeason = FieldOpsMerger.mergeFieldOpsBySeason(fieldListObjs)

            // For each season, variety names are gathered from all its operations, with nulls and
            // repeats dropped. Each name gives a Filter that uses the name for both text values
            // and carries the season key.
            val filterList = fieldOpsBySeason
                .map { fieldToData ->
                    fieldToData.value
                        .map { it.varieties }
                        .flatten()
                        .map { it.name }
                        .filterNotNull()
                        .distinct()
                        .map { Filter(it, it, "", null, fieldToData.key) }
                }

            // Filters from all seasons are joined and sorted for display, so the same name under
            // two seasons gives two filters.
            collector.emit(filterList.flatten().filterNotNull().sortedWith(FilterDisplayComparator()))
        }
    }
}
