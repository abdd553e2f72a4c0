/*
 * Common base that lets the adapter bind any work-list holder with a nullable item.
 */
package worklist2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.workitems.DocListItem

abstract class WorkItemViewHolderBase(
    view: View
) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(workItem: DocListItem?, isExpanded: Boolean)
}
