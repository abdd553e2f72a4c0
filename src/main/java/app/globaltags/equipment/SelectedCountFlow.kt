/*
 * Cold flow that maps each upstream set to its size through SelectedCountCollector, once per
 * collect call.
 */
package app.globaltags.equipment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedCountFlow(val upstream: Flow<Set<*>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SelectedCountCollector(collector))
    }
}
