package app.workitems

import androidx.recyclerview.widget.DiffUtil

class WorkItemDiffCallback : DiffUtil.ItemCallback<DocListItem>() {

    override fun areContentsTheSame(oldItem: DocListItem, newItem: DocListItem): Boolean {
        val oldItemDateHeader = oldItem as? DocListItem.DateHeader
        val newItemDateHeader = newItem as? DocListItem.DateHeader
        // Equal date headers are unchanged. Every other pair falls through to the field-operation
        // checks.
        if (oldItemDateHeader != null && oldItemDateHeader == newItemDateHeader) {
            //skip
        } else {
            // Anything that is not a WorkItem yields null here. Then only these five fields decide
            // the result.
            val oldFieldOp = (oldItem as? DocListItem.WorkItem)?.fieldOperation
            val newFieldOp = (newItem as? DocListItem.WorkItem)?.fieldOperation

            if (oldFieldOp?.liveStatus != newFieldOp?.liveStatus ||
                    oldFieldOp?.modifiedTime != newFieldOp?.modifiedTime ||
                    oldFieldOp?.startDate != newFieldOp?.startDate ||
                    oldFieldOp?.endDate != newFieldOp?.endDate ||
                    oldFieldOp?.area != newFieldOp?.area
            ) {
                return false

            }
        }
        return true
    }

    override fun areItemsTheSame(oldItem: DocListItem, newItem: DocListItem): Boolean {
        val oldItemDateHeader = oldItem as? DocListItem.DateHeader
        val newItemDateHeader = newItem as? DocListItem.DateHeader
        if (oldItemDateHeader != null && oldItemDateHeader == newItemDateHeader) {
            //skip
        } else {
            // Two items that are not WorkItems both give a null id, so they count as the same
            // item.
            return (oldItem as? DocListItem.WorkItem)?.fieldOperation?.id == (newItem as? DocListItem.WorkItem)?.fieldOperation?.id
        }
        return true
    }
}
