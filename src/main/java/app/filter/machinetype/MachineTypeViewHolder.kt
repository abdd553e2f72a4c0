/*
 * Holds one row's name text and checkbox. For skeleton display it offers the row itself as the
 * container and supplies no separate skeleton views.
 */
package app.filter.machinetype

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class MachineTypeViewHolder(
    view: View,
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {

    val nameText: TextView = view.findViewById(R.id.filter_machine_type_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_machine_type_item_checkbox)

    /**
     * The inflated root must be a ViewGroup, or this cast throws.
     */
    override fun getSkeletonContainer(): ViewGroup
        = itemView as ViewGroup

    override fun getSkeletonViews(): List<View>
        = emptyList()
}
