/*
 * Tells RecyclerView's DiffUtil that two items are the same entry when their ids match, and that
 * the entry is unchanged only when the items are fully equal.
 */
package app.diff.callbacks

import androidx.recyclerview.widget.DiffUtil
import app.lornetro.LorneTroItem

class ItemDiffCallbackB : DiffUtil.ItemCallback<LorneTroItem>() {

    override fun areContentsTheSame(oldItem: LorneTroItem, newItem: LorneTroItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LorneTroItem, newItem: LorneTroItem): Boolean {
        return oldItem.id == newItem.id
    }

}
