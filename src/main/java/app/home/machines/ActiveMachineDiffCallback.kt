package app.home.machines

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback for [MachineListItem]s. Active machines are the same item when their
 * server ids match, and have the same contents when metrics, latitude, longitude and state
 * match. Headers are compared by equality; the "All Machines" and "No Machines" items match
 * an item of their own kind.
 */
class ActiveMachineDiffCallback : DiffUtil.ItemCallback<MachineListItem>() {

    /**
     * Two wrappers whose fields differ fall through to the checks below, which also return false
     * for them.
     */
    override fun areContentsTheSame(oldItem: MachineListItem, newItem: MachineListItem): Boolean {
        if (oldItem is MachineListItem.ActiveMachineWrapper && newItem is MachineListItem.ActiveMachineWrapper) {
            // Only metrics, the converted latitude and longitude, and state are compared; other
            // wrapper fields are not.
            if (oldItem.machineMetrics == newItem.machineMetrics &&
                oldItem.machine.latitude == newItem.machine.latitude &&
                oldItem.machine.longitude == newItem.machine.longitude &&
                oldItem.machineState == newItem.machineState) {
                return true
            }
        }

        val oldHeader = oldItem as? MachineListItem.ActiveMachineStateHeader
        val newHeader = newItem as? MachineListItem.ActiveMachineStateHeader
        // Items of different kinds never match. A header matches only an equal header, with the
        // same string resource and count.
        return (oldHeader != null && oldHeader == newHeader) ||
            (oldItem is MachineListItem.AllMachinesItem && newItem is MachineListItem.AllMachinesItem) ||
            (oldItem is MachineListItem.NoMachinesItem && newItem is MachineListItem.NoMachinesItem)
    }

    /**
     * A header's count is part of its identity, so a count change counts as a different item, not
     * a content change.
     */
    override fun areItemsTheSame(oldItem: MachineListItem, newItem: MachineListItem): Boolean {
        if (oldItem is MachineListItem.AllMachinesItem && newItem is MachineListItem.AllMachinesItem) {
            return true
        }
        if (oldItem is MachineListItem.ActiveMachineWrapper && newItem is MachineListItem.ActiveMachineWrapper &&
            oldItem.machine.serverId == newItem.machine.serverId) {
            return true
        }
        val oldHeader = oldItem as? MachineListItem.ActiveMachineStateHeader
        val newHeader = newItem as? MachineListItem.ActiveMachineStateHeader
        return (oldHeader != null && oldHeader == newHeader) ||
            (oldItem is MachineListItem.NoMachinesItem && newItem is MachineListItem.NoMachinesItem)
    }
}
