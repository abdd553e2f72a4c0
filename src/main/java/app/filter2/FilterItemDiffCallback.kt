/*
 * Guides DiffUtil when matching filter items between list updates.
 */
package app.filter2

import androidx.recyclerview.widget.DiffUtil

class FilterItemDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        // filterString serves as the row identity.
        return oldItem.filterString == newItem.filterString
    }

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FilterItem, newItem: FilterItem): Any? {
        // Any non-null payload makes changed rows rebind in place.
        return Any()
    }
}
