/*
 * Adapts a collector of applied-filter lists into one of Booleans, forwarding true whenever the
 * received list is non-empty.
 */
package app.fielddetails.boundaries

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.FlowCollector

class ArchivedFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<AppliedFilterEntity>> {
    override suspend fun emit(value: List<AppliedFilterEntity>) {
        downstream.emit(value.isNotEmpty())
    }
}
