/*
 * Keeps only the machines that MachineUtils reports as recently active. For those whose latest
 * breadcrumb is more than a minute old, it swaps in a copy of that breadcrumb with an unknown
 * state.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.utility.MachineUtils
import machine.status.EquipmentStatus
import org.joda.time.DateTime

@Suppress("UNUSED")
class FilterActiveMachinesCoroutine(private val repository: MachinesRepository) {

    suspend operator fun invoke(
        machines: List<MachineWithBreadcrumb>
    ): List<MachineWithBreadcrumb> {
        val filteredMachines = machines
            .filter { MachineUtils.isRecentlyActive(it) }

        for (machine in filteredMachines) {
            // activeTime is recomputed from the clock for each machine. A breadcrumb stamped 90
            // seconds ago falls before it and is downgraded. A breadcrumb with a null timestamp is
            // left as is.
            val activeTime = DateTime.now().minusMinutes(1)
            // mark the machine state unknown if its last breadcrumb is older than a minute
            machine.mostRecentBreadcrumb?.takeIf { it.eventTimestamp?.isBefore(activeTime) == true }
                ?.apply {
                    // This changes the machine objects themselves, which the filtered list shares
                    // with the caller's input list.
                    machine.mostRecentBreadcrumb =
                        machine.mostRecentBreadcrumb?.copy(machineState = EquipmentStatus.UNKNOWN.state)
                }
        }

        return filteredMachines
    }
}
