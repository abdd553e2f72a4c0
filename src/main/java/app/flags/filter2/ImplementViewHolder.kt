package app.flags.filter2

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.wellatec.myoperations.R

import entity.ImplementEntity
import genericlist.GenericViewHolder
import listeners.ItemViewCallback
import selection.ItemSelectionListener

class ImplementViewHolder(
    itemView: View,
    val implementUpdateListener: ItemSelectionListener<ImplementEntity>,
) : GenericViewHolder(itemView, ItemViewCallback(itemView, 3)) {

    val nameText: TextView = itemView.findViewById(R.id.implement_name_text)
    val iconView: ImageView = itemView.findViewById(R.id.implement_icon)
    val checkBox: CheckBox = itemView.findViewById(R.id.implement_checked)

    /**
     * The cast throws for anything but an ImplementEntity. Text, icon and checkbox are filled by
     * ImplementListAdapter.onBindViewHolder.
     */
    override fun onBind(item: Any) {
        with(item as ImplementEntity) {
        }
    }
}
