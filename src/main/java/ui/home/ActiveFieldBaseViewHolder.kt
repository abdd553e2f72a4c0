/*
 * Shared holder base; bind takes a nullable item straight from the adapter.
 */
package ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ActiveFieldBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ActiveFieldListItem?)
}
