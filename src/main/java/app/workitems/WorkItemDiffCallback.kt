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
            // Only a date header yields null here. When both are null the items themselves are
            // compared; otherwise only these five fields decide the result.
            val oldFieldOp = (oldItem as? DocListItem.HasFieldOperation)?.fieldOperation
            val newFieldOp = (newItem as? DocListItem.HasFieldOperation)?.fieldOperation
            if (oldFieldOp == null && newFieldOp == null) {
                return oldItem == newItem
            }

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
            // Two date headers both give a null id, so the items themselves are compared.
            val oldId = (oldItem as? DocListItem.HasFieldOperation)?.fieldOperation?.id
            val newId = (newItem as? DocListItem.HasFieldOperation)?.fieldOperation?.id
            if (oldId == null && newId == null) {
                return oldItem == newItem
            }
            return oldId == newId
        }
        return true
    }
}
