package app.chemicalbrand

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * Emits the id of every org that is not null and has an id.
 */
internal class OrgIdFlow(private val src: Flow<OrgEntity?>) : Flow<String> {

    /**
     * Each collect starts a new collection of the source, and nothing is cached between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        src.collect { org ->
            org?.id?.let { collector.emit(it) }
        }
    }
}
