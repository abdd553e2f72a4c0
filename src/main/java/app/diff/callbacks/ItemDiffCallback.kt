/*
 * Tells RecyclerView's DiffUtil that two component rows are the same entry when their ids match,
 * and that the entry is unchanged only when the rows are fully equal.
 */
package app.diff.callbacks

import androidx.recyclerview.widget.DiffUtil
import app.lornetro.items.ComponentRow as LorneTroGroup

class ItemDiffCallback : DiffUtil.ItemCallback<LorneTroGroup>() {

    override fun areContentsTheSame(oldItem: LorneTroGroup, newItem: LorneTroGroup): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LorneTroGroup, newItem: LorneTroGroup): Boolean {
        return oldItem.id == newItem.id
    }

}
