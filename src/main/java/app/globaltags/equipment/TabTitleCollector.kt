/*
 * Builds tab titles from counts: for title "Equipment", 3 gives "Equipment (3)" and 0 gives just
 * "Equipment".
 */
package app.globaltags.equipment

import kotlinx.coroutines.flow.FlowCollector

class TabTitleCollector(val downstream: FlowCollector<String>, val title: String) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(if (value != 0) "$title ($value)" else title)
    }
}
