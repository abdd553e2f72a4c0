/*
 * Paged adapter that shows list items as date headers, temporary manual doc rows or work rows. The
 * layout resource id doubles as the view type, so getItemViewType and onCreateViewHolder must use
 * the same three ids. Row selection lives in selectedIds: holders report changes through one
 * shared SelectionListener, and onBindViewHolder reads the set to draw each row as checked or not.
 */
package worklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.BasePagedAdapter
import app.workitems.DocListItem
import app.workitems.WorkItemDiffCallback
import com.wellatec.myoperations.R
import worklist2.WorkDateViewHolder as DateHeaderViewHolder
import worklist2.WorkViewHolder as TempManualDocWorkViewHolder
import worklist2.WorkItemViewHolder
import worklist2.WorkItemViewHolderBase

class WorkListAdapter(
  private val navigationListener: app.handlers.NavigationListener
) : BasePagedAdapter<DocListItem, RecyclerView.ViewHolder>(
    WorkItemDiffCallback()
) {

    /**
     * Anything not matched falls to the plain work layout.
     */
    override fun getItemViewType(position: Int) =
        when (val item = itemAtIfLoaded(position)) {
            is DocListItem.DateHeader -> {
                R.layout.work_list_date_header_view_holder
            }

            is DocListItem.TempManualDocWorkItem -> {
                R.layout.work_list_temp_manual_doc_work_view_holder
            }

            else -> {
                R.layout.work_list_work_view_holder
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created below must extend WorkItemViewHolderBase, or this cast throws.
        val viewHolder = holder as WorkItemViewHolderBase
        val item = itemAtIfLoaded(position)
        // Non-work items give a null id, which contains reports as unselected.
        val id = (item as? DocListItem.WorkItem)?.fieldOperation?.id
        viewHolder.bindItem(item, selectedIds.contains(id))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Views are inflated unattached because RecyclerView attaches them itself.
        return when (viewType) {
            R.layout.work_list_work_view_holder -> {
                WorkItemViewHolder(
                    layoutInflater.inflate(viewType, parent, false),
                    selectionListener,
                    navigationListener
                )
            }

            R.layout.work_list_temp_manual_doc_work_view_holder -> {
                // This holder gets no navigation listener.
                return TempManualDocWorkViewHolder(
                    layoutInflater.inflate(viewType, parent, false),
                    selectionListener
                )
            }
            R.layout.work_list_date_header_view_holder -> {
                DateHeaderViewHolder(layoutInflater.inflate(viewType, parent, false))
            }

            else -> {
                throw RuntimeException("Unknown work list view type!")
            }
        }
    }

    /**
     * The ids persist across page reloads. Changing the set does not notify the adapter, so rows
     * update only when they are next bound.
     */
    val selectedIds = mutableSetOf<String>()
    private val selectionListener =
        SelectionListener(this)
}
