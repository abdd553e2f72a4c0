/*
 * Tells the list's diffing which implement rows are the same item, by id, and whether a row's
 * shown data changed, by full equality of the UI model.
 */
package app.equipment.implement

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel
import androidx.recyclerview.widget.DiffUtil

class ImplementDiffCallback : DiffUtil.ItemCallback<EquipmentImplementsUiModel>() {

    override fun areItemsTheSame(
        oldItem: EquipmentImplementsUiModel,
        newItem: EquipmentImplementsUiModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: EquipmentImplementsUiModel,
        newItem: EquipmentImplementsUiModel
    ): Boolean {
        return oldItem == newItem
    }

}
