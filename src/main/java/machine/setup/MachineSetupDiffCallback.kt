/*
 * Lets DiffUtil compare setup rows by data-class equality, so identity and content checks match
 * and an edited row counts as a new item, not a changed one.
 */
package machine.setup

import androidx.recyclerview.widget.DiffUtil

class MachineSetupDiffCallback: DiffUtil.ItemCallback<MachineSetupItem>() {
    override fun areItemsTheSame(oldItem: MachineSetupItem, newItem: MachineSetupItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MachineSetupItem, newItem: MachineSetupItem): Boolean {
        return oldItem == newItem
    }

}
