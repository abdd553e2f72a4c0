/*
 * Merges filter-set flows into one map flow that emits on each source change once all have
 * emitted.
 */
package app.dispatch4

import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedFilterFlow(private val flows: Array<Flow<Set<Filter>>>, private val keys: List<String>) :
    Flow<Map<String, Set<Filter>>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Set<Filter>>>) {
        combine(*flows) {
            // Pairs keys and values by index; duplicate keys keep the last.
            keys.zip(it).toMap()
        }.collect(collector)
    }
}
