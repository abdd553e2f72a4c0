package machinelist

import app.model.MachineEntity

/**
 * Interface for communicating the selected machine back to the parent fragment.
 */
interface MachineListItemClickListener {
    /**
     * Callback through which a selected machine is reported to the parent fragment.
     *
     * @param machine selected [MachineEntity]
     */
    fun onMachineListItemClicked(machine: MachineEntity)
}
