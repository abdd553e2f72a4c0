/*
 * Tells DiffUtil how to match entries of the date-header and work-item list between an old list
 * and a new one. Two items only match when they are the same kind: a header paired with a work
 * item always compares as different, both for identity and for contents.
 */
package app.click

import androidx.recyclerview.widget.DiffUtil
import ui.worklist.ListItem

class FieldWorkDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        val lhDateItem = oldItem as? ListItem.DateHeader
        val rhDateItem = newItem as? ListItem.DateHeader

        val lhWorkItem = oldItem as? ListItem.WorkListItem
        val rhWorkItem = newItem as? ListItem.WorkListItem

        // Identity is full equality of the two items. When the old item is not of a given kind,
        // that side of the test is false, so a mismatched pair falls through to false.
        val samePositions = (lhDateItem?.let {
            it == rhDateItem
        } ?: false) || (lhWorkItem?.let {
            it == rhWorkItem
        } ?: false)

        return samePositions
    }

    override fun areContentsTheSame(
        oldItem : ListItem,
        newItem : ListItem
    ) :
        Boolean {

        val lhDateItem = oldItem as? ListItem.DateHeader
        val rhDateItem = newItem as? ListItem.DateHeader

        val lhWorkItem = oldItem as? ListItem.WorkListItem
        val rhWorkItem = newItem as? ListItem.WorkListItem

        val lhWorkItemId = lhWorkItem?.fieldOpModel?.fieldId
        val rhWorkItemId = rhWorkItem?.fieldOpModel?.fieldId

        // Work-item contents are compared only by fieldOpModel.fieldId. A null old id counts as
        // changed, even when the new id is also null.
        val sameItems = (lhDateItem?.let { it == rhDateItem } ?: false)
                || (lhWorkItemId?.let { it == rhWorkItemId} ?: false)
        return sameItems
    }

}
