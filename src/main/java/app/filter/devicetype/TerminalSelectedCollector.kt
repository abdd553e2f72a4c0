/*
 * Reduces each applied-filter list to one Boolean: true if any entry's filterKey is TERMINALS. An
 * empty list gives false.
 */
package app.filter.devicetype

import app.model.AppliedFilterEntity
import kotlinx.coroutines.flow.FlowCollector

class TerminalSelectedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<List<AppliedFilterEntity>> {
    override suspend fun emit(value: List<AppliedFilterEntity>) = value
        .any { it.filterKey == "TERMINALS" }
        .let { collector.emit(it) }
}
