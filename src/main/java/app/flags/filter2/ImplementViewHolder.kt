/*
 * A row view holder for an implement that looks up its name, icon and checkbox views. The adapter
 * fills these views, and a tap on the row toggles the checkbox so its change listener reports the
 * selection.
 */
package app.flags.filter2

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.wellatec.myoperations.R

import app.model.MachineInfo as ImplementEntity
import app.dispatch4.ItemViewHolder as GenericViewHolder

class ImplementViewHolder(
    itemView: View,
    val implementUpdateListener: ImplementItemsListener,
) : GenericViewHolder<ImplementEntity>(itemView, null) {

    /**
     * Looked up once per holder and reused each time the adapter rebinds it.
     */
    val nameText: TextView = itemView.findViewById(R.id.implement_name_text)
    val iconView: ImageView = itemView.findViewById(R.id.implement_icon)
    val checkBox: CheckBox = itemView.findViewById(R.id.implement_checked)

    override fun bindItem(item: ImplementEntity) {
        with(item as ImplementEntity) {
        }
    }

    /** A tap on the row toggles its checkbox, which reports the change. */
    override fun createClickListener(item: ImplementEntity): View.OnClickListener = View.OnClickListener { checkBox.toggle() }
}
