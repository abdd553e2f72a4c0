/*
 * Turns a stream of nullable OrgEntity values into a stream of their ids.
 */
package app.filter.crop

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as x0_2

class CropIdFlow(
    upstream: x0_2<OrgEntity?>
) : Flow<String> {

    private val upstream: Flow<OrgEntity?> = upstream

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect starts a new collection of upstream, so ids come out in upstream order.
        upstream.collect(
            object : FlowCollector<OrgEntity?> {
                override suspend fun emit(value: OrgEntity?) {
                    // Null entities and null ids are both skipped: upstream A(id "7"), null, B(id
                    // null) emits only "7".
                    val id = value?.id
                    if (id != null) {
                        collector.emit(id)
                    }
                }
            }
        )
    }
}
