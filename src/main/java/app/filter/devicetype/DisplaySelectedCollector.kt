/*
 * Reduces each applied-filter list to one Boolean: true if any entry's filterKey is DISPLAYS. An
 * empty list gives false.
 */
package app.filter.devicetype

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.FlowCollector

class DisplaySelectedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<List<AppliedFilterEntity>> {

    override suspend fun emit(value: List<AppliedFilterEntity>) = value
        .any { it.filterKey == "DISPLAYS" }
        .let { collector.emit(it) }
}
