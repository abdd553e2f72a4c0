/*
 * Shows the all-work row; bind ignores its item and only attaches a click dispatcher built from
 * this holder.
 */
package ui.home

import android.view.View
import app.handlers.ViewClickDispatcher
import app.hometab.ViewAllWorkClickHandler

class AllWorkViewHolder(view: View, internal val dialogLauncher: ViewAllWorkClickHandler) : ActiveFieldBaseViewHolder(view) {
    override fun bind(item: ActiveFieldListItem?) {
        itemView.setOnClickListener(ViewClickDispatcher(this, 6))
    }
}
