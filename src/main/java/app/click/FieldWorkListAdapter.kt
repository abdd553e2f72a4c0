/*
 * Shows a list of field work items and date headers. Each view type is a layout id, so
 * onCreateViewHolder inflates the matching layout and throws on any other type. The row whose
 * operation id equals selectedId gets selectedLabel and starts out expanded. Every work item
 * holder is given the same expanded state listener and selection listener.
 */
package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import ui.worklist.ListItem
import workitems.WorkItemSelectionListener

class FieldWorkListAdapter(
    private val selectedId      : String?,
    private val selectedLabel   : String?,
    private val selectionListener : WorkItemSelectionListener
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(FieldWorkDiffCallback()) {
    /**
     * The set starts with the selected id, so the selected row opens expanded. With no selection
     * it starts with "" instead.
     */
    val expandedIds = hashSetOf(selectedId ?: "")
    private val expandedListener = ExpandedStateListener(this)

    override fun getItemViewType(position: Int) : Int {
        return when(getItem(position)) {
            is ListItem.WorkListItem -> R.layout.field_work_list_item
            is ListItem.DateHeader -> R.layout.field_work_list_date_view_holder
            // A null item gets the work item layout.
            null -> R.layout.field_work_list_item
        }
    }

    override fun onBindViewHolder(
        holder   : RecyclerView.ViewHolder,
        position : Int
    ) {
        // The cast holds because both layouts create a FieldWorkViewHolder subtype.
        val casted       = holder as FieldWorkViewHolder
        val item         = getItem(position)
        val isWork       = item is ListItem.WorkListItem
        val workItem     = if (isWork) item as ListItem.WorkListItem else null
        val fieldOpId    = workItem?.fieldOpModel?.id
        // Selection and expansion are keyed by the operation's id and passed only for work items.
        val selectedItem = fieldOpId == selectedId
        // With selectedId "op1", only the row whose operation id is "op1" gets selectedLabel;
        // every other row gets null.
        val label        = if (selectedItem) selectedLabel else null
        val isExpanded   = fieldOpId in expandedIds
        if (isWork) {
            casted.bind(item, isExpanded, selectedItem, label)
        } else if (item is ListItem.DateHeader) {
            casted.bind(item)
        } else {
            // A null item is bound as an empty, collapsed row.
            casted.bind(null, false)
        }
    }

    override fun onCreateViewHolder(
        parent   : ViewGroup,
        viewType : Int
    ) : RecyclerView.ViewHolder {
        val view    : View
        val inflater = LayoutInflater.from(parent.context)
        val holder  = when (viewType) {
            R.layout.field_work_list_date_view_holder -> {
                view = inflater.inflate(
                    R.layout.field_work_list_date_view_holder,
                    parent,
                    false
                )
                DateViewHolder(view)
            }
            R.layout.field_work_list_item -> {
                view = inflater.inflate(R.layout.field_work_list_item, parent, false)
                // Only work item holders get the listeners; date headers take just their view.
                FieldWorkItemViewHolder(view,expandedListener, selectionListener)
            }
            else -> throw RuntimeException("Unknown field work list view type!")
        }
        return holder
    }
}
