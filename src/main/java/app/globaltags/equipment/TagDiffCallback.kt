/*
 * Tells ListAdapter which equipment rows are the same item and whether their contents changed, so
 * submitList updates only the rows that differ.
 */
package app.globaltags.equipment

import androidx.recyclerview.widget.DiffUtil
import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentFooterModel
import globaltags.GlobalTagsEquipmentModel
import globaltags.GlobalTagsEquipmentTitleDividerModel

class TagDiffCallback : DiffUtil.ItemCallback<EquipmentModelBase?>() {
    /**
     * Identity depends on kind: tag rows match by tagId, footers by hidden count, dividers by full
     * equality; rows of different kinds never match.
     */
    override fun areItemsTheSame(oldItem: EquipmentModelBase, newItem: EquipmentModelBase): Boolean {
        return when {
            (oldItem is GlobalTagsEquipmentModel && newItem is GlobalTagsEquipmentModel) -> oldItem.tagId == newItem.tagId
            (oldItem is GlobalTagsEquipmentTitleDividerModel && newItem is GlobalTagsEquipmentTitleDividerModel) -> oldItem == newItem
            (oldItem is GlobalTagsEquipmentFooterModel && newItem is GlobalTagsEquipmentFooterModel) -> oldItem.numTagsNotShowing == newItem.numTagsNotShowing
            else -> false
        }
    }
    /**
     * Relies on the models' equals, so any changed field rebinds the row.
     */
    override fun areContentsTheSame(oldItem: EquipmentModelBase, newItem: EquipmentModelBase): Boolean = oldItem == newItem
}
