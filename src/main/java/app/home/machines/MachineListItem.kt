package app.home.machines

import app.model.MachineEntity
import machine.status.EquipmentStatus
import mapsettings.DisplayedMachineMetric

/**
 * This sealed class hierarchy is used by the ActiveMachinesAdapter to display different types of
 * items in the "Active Machines" section of the Home tab. This includes:
 * - ActiveMachineStateHeader: A header item that shows a state string and the number of machines in that state.
 * - ActiveMachineWrapper: A wrapper for the MachineEntity, its state, its displayed metric and an optional distance label.
 * - AllMachinesItem: Displayed as the "All Machines" entry of the list.
 * - NoMachinesItem: Displayed when there are no active machines.
 */
sealed class MachineListItem {

    /**
     * Data class equality covers both the resource and the count; the diff callback relies on
     * this.
     */
    data class ActiveMachineStateHeader(val stateStringRes: Int,
                                        val numberOfMachinesInState: Int) : MachineListItem()

    internal data class ActiveMachineWrapper(val machine: MachineEntity,
                                    val machineState: EquipmentStatus,
                                    val machineMetrics: DisplayedMachineMetric,
                                    val distanceLabel: String?) : MachineListItem()

    /**
     * These items carry no data, so any two of the same kind are interchangeable.
     */
    object AllMachinesItem : MachineListItem()
    object NoMachinesItem : MachineListItem()
}
