/*
 * Wraps an organization flow as a flow of ids, passing each non-null id downstream.
 */
package app.filter.machinemake

import com.wellatec.myoperations.data.local.entity.OrgEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps organizations to their ids, skipping organizations without an id.
class OrgIdFlow(upstream: Flow<OrgEntity>) : Flow<String> {
    private val upstream: Flow<OrgEntity>

    init {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        this.upstream.collect(object : FlowCollector<OrgEntity> {
            override suspend fun emit(value: OrgEntity) {
                val id = value.id
                // An organization with a null id emits nothing, so downstream keeps the last id it
                // received.
                if (id != null) {
                    collector.emit(id)
                }
            }
        })
    }
}
