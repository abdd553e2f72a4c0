package fieldlist

import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * combine emits nothing until every flow has emitted at least once.
 */
class CombinedFlow(private val flows: Array<Flow<Set<Filter>>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits 1 whenever any of the filter flows produces a new combination
        combine(*flows) { 1 }.collect(collector)
    }
}
