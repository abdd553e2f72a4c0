/*
 * Builds the machine section of the home list from machines that carry a state and a metric. With
 * showAll set, machines are grouped by state, each group gets a header and sorted entries, and
 * AllMachinesItem always closes the list; otherwise only AllMachinesItem is returned.
 */
package app.hometab

import app.home.machines.MachineListItem
import app.home.machines.MachineListItem.ActiveMachineWrapper as ActiveMachineItem
import app.home.machines.MachineListItem.AllMachinesItem
import app.home.machines.MachineListItem.NoMachinesItem
import app.home.machines.MachineListItem.ActiveMachineStateHeader as StateHeaderItem
import app.home.machines.MachineStateComparator
import ui.home.MachineWithMetric

/**
 * Implements a suspend function type, so an instance can be passed wherever a two-argument suspend
 * lambda of this shape is expected.
 */
class ActiveMachinesGrouper : suspend (List<MachineWithMetric>, Boolean) -> List<MachineListItem> {

    override suspend operator fun invoke(
        machines: List<MachineWithMetric>,
        showAll: Boolean,
    ): List<MachineListItem> {
        return if (showAll) {
            // Groups follow MachineStateComparator order, and machines within a group are sorted
            // by name. Each group starts with a header carrying its size. With two states holding
            // 3 and 1 machines, the result is 2 headers, 4 machines and AllMachinesItem, so 7
            // items.
            machines.groupBy { it.state }
                .toSortedMap(MachineStateComparator())
                .mapValues { (key, models) ->
                    models.sortedBy { it.machine.name }.map { machineWithMetric ->
                        with(machineWithMetric) {
                            // Each entry copies machine, state, metric and distanceLabel unchanged
                            // from its MachineWithMetric.
                            ActiveMachineItem(
                                machine,
                                state,
                                metric,
                                distanceLabel
                            )
                        }
                    }
                        .let { machineItems ->
                            listOf(
                                StateHeaderItem(
                                    key.displayStringResWithCount,
                                    models.size
                                )
                            ) + machineItems
                        }
                }.values
                .flatten()
                .ifEmpty {
                    // An empty machine list gives no groups, so the result becomes NoMachinesItem
                    // followed by AllMachinesItem.
                    listOf(
                        NoMachinesItem
                    )
                } + AllMachinesItem
        } else {
            // The machines argument is ignored here, even when it is not empty.
            listOf(AllMachinesItem)
        }
    }
}
