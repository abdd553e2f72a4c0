/*
 * Turns a show-all flag into a flow of exactly one list, which the collector receives before
 * emitAll returns; with the flag set, the list holds a null entry ahead of AllMachinesItem.
 */
package app.hometab

import app.home.machines.MachineListItem
import app.home.machines.MachineListItem.AllMachinesItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ActiveMachinesFlatMapper : suspend (FlowCollector<List<MachineListItem?>>, Boolean) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<List<MachineListItem?>>,
        showAll: Boolean
    ) {
        collector.emitAll(
            flowOf(
                if (showAll) {
                    // The explicit type argument lets null sit beside AllMachinesItem in one list.
                    listOf<MachineListItem?>(
                        null,
                        AllMachinesItem
                    )
                } else {
                    listOf(
                        AllMachinesItem
                    )
                }
            )
        )
    }

}
