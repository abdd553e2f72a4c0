/*
 * Lets ListAdapter diff staff lists: a row is the same person only when id and orgId both match,
 * and it is redrawn when equals differs.
 */
package app.stafflist

import androidx.recyclerview.widget.DiffUtil
import app.model.StaffEntity

class StaffDiffCallback : DiffUtil.ItemCallback<StaffEntity>() {
    override fun areItemsTheSame(oldItem: StaffEntity, newItem: StaffEntity) =
        oldItem.id == newItem.id && oldItem.orgId == newItem.orgId

    override fun areContentsTheSame(oldItem: StaffEntity, newItem: StaffEntity) =
        oldItem == newItem
}
