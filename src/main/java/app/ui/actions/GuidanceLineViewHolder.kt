/*
 * Holds the views of one guidance line row together with the two toggle callbacks passed in by the
 * adapter. bindItem leaves the row untouched, and GuidanceLineAdapter.onBindViewHolder fills every
 * view. The companion editable flag is one value for all holders, written by the adapter on each
 * bind.
 */
package app.ui.actions

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.ViewCallbacks
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.viewmodel.mapping.ZalmeLorState
import com.wellatec.myoperations.R

class GuidanceLineViewHolder(
    itemView: View,
    val guidanceLineToggled: Function1<ZalmeLorState, Unit>,
    @JvmField
    val priorityToggled: Function1<ZalmeLorState, Unit>
) : ItemViewHolder<ZalmeLorState>(
    itemView,
    ViewCallbacks(itemView, 3) as ItemActionListener<ZalmeLorState>
) {
    /**
     * Looked up once per holder, so later binds reuse the same views.
     */
    val nameText: TextView = itemView.findViewById(R.id.guidance_line_name_text)
    val typeText: TextView = itemView.findViewById(R.id.guidance_line_type_text)
    val iconView: ImageView = itemView.findViewById(R.id.guidance_icon)
    val guidanceCheckBox: CheckBox = itemView.findViewById(R.id.guidance_checked)
    val favoriteCheckBox: CheckBox = itemView.findViewById(R.id.favorite_checkbox)

    override fun bindItem(item: ZalmeLorState?) {
        // The views are filled in by GuidanceLineAdapter.
    }

    companion object {
        /**
         * One value for all rows, not a per-row setting.
         */
        @JvmField var editable: Boolean = true
    }
}
