/*
 * Base holder for work-list rows; subclasses fill their views from a ListItem, with expansion and
 * selection off by default.
 */
package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.worklist.ListItem

abstract class FieldWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
        item: ListItem?,
        expanded: Boolean = false,
        selected: Boolean = false,
        selectedLabel: String? = null
    )
}
