/*
 * Tells DiffUtil that two rows are the same device when their ids match, and that a row is
 * unchanged only when every model field is equal.
 */
package devices

import androidx.recyclerview.widget.DiffUtil

class DeviceDiffCallback : DiffUtil.ItemCallback<SetupTabEquipmentDevicesUIModel>() {
    override fun areContentsTheSame(oldItem: SetupTabEquipmentDevicesUIModel, newItem: SetupTabEquipmentDevicesUIModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SetupTabEquipmentDevicesUIModel, newItem: SetupTabEquipmentDevicesUIModel): Boolean {
        return oldItem.id == newItem.id
    }
}
