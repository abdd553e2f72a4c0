/*
 * Tells the paged list's differ which rows are the same and whether they changed. Field rows match
 * on their operation id. They count as unchanged only when live status, modified time, start and
 * end dates, area and the machine list all compare equal. Each placeholder object matches any
 * instance of its own kind.
 */
package ui.home

import androidx.recyclerview.widget.DiffUtil

class ActiveFieldDiffCallback : DiffUtil.ItemCallback<ActiveFieldListItem>() {
    override fun areContentsTheSame(
        oldItem: ActiveFieldListItem,
        newItem: ActiveFieldListItem
    ): Boolean {
        val oldActiveFieldItem = oldItem as? ActiveFieldListItem.ActiveFieldItem
        val newActiveFieldItem = newItem as? ActiveFieldListItem.ActiveFieldItem
        val oldItemFieldOperation = oldActiveFieldItem?.fieldOperation
        val newItemFieldOperation = newActiveFieldItem?.fieldOperation
        // DiffUtil only asks this after areItemsTheSame returned true, so both items are of the
        // same kind; for the placeholders both casts yield null and every comparison sees null on
        // each side.
        return (oldItemFieldOperation?.liveStatus == newItemFieldOperation?.liveStatus) &&
            (oldItemFieldOperation?.modifiedTime == newItemFieldOperation?.modifiedTime) &&
            (oldItemFieldOperation?.startDate == newItemFieldOperation?.startDate) &&
            (oldItemFieldOperation?.endDate == newItemFieldOperation?.endDate) &&
            (oldItemFieldOperation?.area == newItemFieldOperation?.area) &&
            (oldActiveFieldItem?.machines == newActiveFieldItem?.machines) ||
            (oldItem is ActiveFieldListItem.NoFieldsItem) && (newItem is ActiveFieldListItem.NoFieldsItem) ||
            (oldItem is ActiveFieldListItem.AllWorkItem) && (newItem is ActiveFieldListItem.AllWorkItem)
    }

    override fun areItemsTheSame(
        oldItem: ActiveFieldListItem,
        newItem: ActiveFieldListItem
    ): Boolean {
        return (oldItem is ActiveFieldListItem.ActiveFieldItem) && (newItem is ActiveFieldListItem.ActiveFieldItem) &&
            (oldItem.fieldOperation.id == (newItem).fieldOperation.id) ||
            (oldItem is ActiveFieldListItem.NoFieldsItem) && (newItem is ActiveFieldListItem.NoFieldsItem) ||
            (oldItem is ActiveFieldListItem.AllWorkItem) && (newItem is ActiveFieldListItem.AllWorkItem)

    }

    override fun getChangePayload(oldItem: ActiveFieldListItem, newItem: ActiveFieldListItem): Any {
        // A non-null payload marks the change as partial, so the default item animator rebinds the
        // existing holder instead of cross-fading a new one.
        return Any()
    }
}
