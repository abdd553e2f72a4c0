/*
 * Holds the views of one implement row: init looks them up once and puts one click listener on the
 * whole row, built from the selection listener and this holder. boundItemId and isExpanded are
 * mutable fields that this class only initialises.
 */
package app.equipment.implement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.machines.ClickActionListener
import app.equipment.implement.ImplementsAdapter.OnImplementSelectedListener
import com.wellatec.myoperations.R

internal class EquipmentImplementsViewHolder(view: View, listener: OnImplementSelectedListener) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    @JvmField
    var boundItemId: String? = null

    val nameView: TextView
    val iconView: ImageView
    val serialView: TextView
    @JvmField
    var isExpanded: Boolean = false

    init {
        // Non-null types here make a row layout that lacks any of these ids fail at construction.
        nameView = itemView.findViewById(R.id.setup_tab_equipment_implements_item_name)
        iconView = itemView.findViewById(R.id.setup_tab_equipment_implements_icon)
        serialView = itemView.findViewById(R.id.setup_tab_equipment_implements_item_serial)
        val chevronView: ImageView = itemView.findViewById(R.id.setup_tab_equipment_implements_list_chevron)

        itemView.setOnClickListener(ClickActionListener(listener, this, 4))
    }
}
