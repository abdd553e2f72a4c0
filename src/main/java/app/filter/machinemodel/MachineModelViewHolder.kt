/*
 * Row holder for one machine model entry, exposing its name text, its checkbox and the selection
 * callback that the adapter wires to that checkbox.
 */
package app.filter.machinemodel

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import app.ui.lists.SkeletonHost

class MachineModelViewHolder(
    view: View,
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {

    val nameText = itemView.findViewById<TextView>(R.id.filter_machine_model_item_name)
    val checkBox = itemView.findViewById<CheckBox>(R.id.filter_machine_model_item_checkbox)

    /**
     * Reports no single child views for the skeleton.
     */
    override fun getSkeletonViews() = emptyList<View>()

    override fun getSkeletonContainer(): ViewGroup {
        // Casting assumes the inflated row layout's root is a ViewGroup.
        return itemView as ViewGroup
    }
}
