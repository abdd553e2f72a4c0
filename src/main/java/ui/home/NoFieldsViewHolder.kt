/*
 * Shows a fixed empty-state row; bind has nothing to fill.
 */
package ui.home

import android.view.View

class NoFieldsViewHolder(view: View) : ActiveFieldBaseViewHolder(view) {
    override fun bind(item: ActiveFieldListItem?) {

    }
}
