/*
 * Shows a machine's work history as four row kinds, chosen by item subtype, each with its own
 * layout and holder. Expansion state lives in the adapter as a set of field operation ids, so it
 * survives recycling and list updates. onToggle updates that set and rebinds the one matching row.
 */
package app.workhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.wellatec.myoperations.R

/**
 * Work history of a machine: section headers, day headers, the operation in progress and the past
 * operations, whose cards expand on tap.
 */
class WorkHistoryAdapter(private val listener: MachineWorkListener) :
    ListAdapter<WorkHistoryItem, WorkHistoryViewHolder>(WorkHistoryDiffCallback()), SelectionListener {

    /** Field operation ids of the expanded cards. */
    private val expandedIds = HashSet<String>()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is WorkHistoryItem.Header -> TYPE_HEADER
        is WorkHistoryItem.DayHeader -> TYPE_DAY_HEADER
        is WorkHistoryItem.RightNowItem -> TYPE_RIGHT_NOW
        is WorkHistoryItem.MachineItem -> TYPE_OPERATION
    }

    /**
     * Any type other than the first three falls to the operation card. That card receives this
     * adapter so it can report taps through onToggle.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> MachineHeaderViewHolder(inflater.inflate(R.layout.machine_work_header_item, parent, false))
            TYPE_DAY_HEADER -> DateHeaderViewHolder(inflater.inflate(R.layout.machine_work_date_header_item, parent, false), listener)
            TYPE_RIGHT_NOW -> MachineProgressViewHolder(inflater.inflate(R.layout.machine_work_progress_item, parent, false), listener)
            else -> ExpandedWorkHistoryViewHolder(inflater.inflate(R.layout.machine_work_history_item, parent, false), this, listener)
        }
    }

    override fun onBindViewHolder(holder: WorkHistoryViewHolder, position: Int) {
        val item = getItem(position)
        // Only machine rows can be expanded; other rows always bind with false.
        holder.bind(item, item is WorkHistoryItem.MachineItem && item.operation.fieldOperationId in expandedIds)
    }

    override fun onToggle(id: String, toggled: Boolean) {
        if (toggled) expandedIds.add(id) else expandedIds.remove(id)
        // If the id is no longer in the current list, indexOfFirst gives -1 and nothing is
        // redrawn, but the set still records the state.
        val position = currentList.indexOfFirst { it is WorkHistoryItem.MachineItem && it.operation.fieldOperationId == id }
        if (position >= 0) notifyItemChanged(position)
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DAY_HEADER = 1
        const val TYPE_RIGHT_NOW = 2
        const val TYPE_OPERATION = 3
    }
}
