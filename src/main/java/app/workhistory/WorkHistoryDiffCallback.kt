/*
 * Tells RecyclerView's DiffUtil how work-history rows changed between two lists, and it matches an
 * old and a new item only when both are the same subtype. areItemsTheSame decides identity: the
 * operation id for machine and right-now rows, and the date or title for headers. DiffUtil calls
 * areContentsTheSame only for pairs that passed that test, to decide whether a row needs
 * rebinding.
 */
package app.workhistory

import androidx.recyclerview.widget.DiffUtil
import app.workhistory.WorkHistoryItem.*

internal class WorkHistoryDiffCallback : DiffUtil.ItemCallback<WorkHistoryItem>() {

    // Only the listed fields are compared, so a change in measurements, area, type or end date
    // rebinds a machine row, while changes in any other operation field are ignored.
    override fun areContentsTheSame(oldItem: WorkHistoryItem, newItem: WorkHistoryItem) = when {
        oldItem is MachineItem && newItem is MachineItem -> oldItem.measurements == newItem.measurements &&
            oldItem.operation?.areaCovered == newItem.operation?.areaCovered &&
            oldItem.operation?.operationType == newItem.operation?.operationType &&
            oldItem.operation?.endDate == newItem.operation?.endDate
        oldItem is DayHeader && newItem is DayHeader -> areDatesEqual(oldItem, newItem)
        oldItem is Header && newItem is Header -> areTitlesEqual(oldItem, newItem)
        oldItem is RightNowItem && newItem is RightNowItem -> {
            oldItem.operation?.areaCovered == newItem.operation?.areaCovered &&
                oldItem.operation?.operationType == newItem.operation?.operationType &&
                oldItem.operation?.fieldOperationId == newItem.operation?.fieldOperationId &&
                oldItem.operation?.endDate == newItem.operation?.endDate
        }
        else -> false
    }

    override fun areItemsTheSame(oldItem: WorkHistoryItem, newItem: WorkHistoryItem) = when {
        // A null id on the old item gives false, so two rows that both lack an id are never
        // treated as the same item.
        oldItem is MachineItem && newItem is MachineItem ->
            oldItem.operation?.fieldOperationId?.equals(newItem.operation?.fieldOperationId) ?: false

        oldItem is DayHeader && newItem is DayHeader -> areDatesEqual(oldItem, newItem)
        oldItem is Header && newItem is Header -> areTitlesEqual(oldItem, newItem)
        oldItem is RightNowItem && newItem is RightNowItem ->
            oldItem.operation?.fieldOperationId?.equals(newItem.operation?.fieldOperationId) ?: false

        else -> false
    }

    // Both header helpers return false when the old value is null, so headers without a date or
    // title always count as different and get rebound.
    private fun areDatesEqual(oldDateHeader: DayHeader, newDateHeader: DayHeader) = oldDateHeader.date?.equals(newDateHeader.date) ?: false

    private fun areTitlesEqual(oldHeader: Header, newHeader: Header) = oldHeader.headerText?.equals(newHeader.headerText) ?: false
}
