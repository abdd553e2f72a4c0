/*
 * Maps a three-state throughput flag to the layer name to query: true gives GrossMassThroughput,
 * false gives VolumeThroughput and null stays null. Collecting simply wraps the downstream
 * collector.
 */
package operationdetails2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThroughputTypeFlow(val source: Flow<Boolean?>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ThroughputTypeCollector(collector))
    }

    class ThroughputTypeCollector(private val source: FlowCollector<String?>) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            source.emit(
                value?.let {
                    if (it) "GrossMassThroughput" else "VolumeThroughput"
                }
                )

        }
    }


}
