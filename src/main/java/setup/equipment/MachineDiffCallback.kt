/*
 * Diffing rule for the machine list: rows with equal machineId are the same item, and any
 * differing data-class field marks its content changed.
 */
package setup.equipment

import androidx.recyclerview.widget.DiffUtil

class MachineDiffCallback : DiffUtil.ItemCallback<MachineUiModel>() {
  override fun areItemsTheSame(oldItem: MachineUiModel, newItem: MachineUiModel): Boolean {
    return oldItem.machineId == newItem.machineId
  }

  override fun areContentsTheSame(oldItem: MachineUiModel, newItem: MachineUiModel): Boolean {
    return oldItem == newItem
  }
}
