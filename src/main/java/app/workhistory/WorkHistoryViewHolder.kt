/*
 * Base holder: the adapter calls bind with an item and its expanded state.
 */
package app.workhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WorkHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: WorkHistoryItem, isExpanded: Boolean)
}
