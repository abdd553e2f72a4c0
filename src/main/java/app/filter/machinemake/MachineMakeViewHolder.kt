/*
 * Holds one machine-make row's label and checkbox, and acts as a skeleton host whose container is
 * the whole row view.
 */
package app.filter.machinemake

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class MachineMakeViewHolder(view: View, val itemSelectionListener: (machineMake: String, isSelected: Boolean) -> Unit) : RecyclerView.ViewHolder(view), SkeletonHost {

    val nameText = view.findViewById<TextView>(R.id.filter_machine_make_item_name)

    val checkBox = view.findViewById<CheckBox>(R.id.filter_machine_make_item_checkbox)

    override fun getSkeletonContainer(): ViewGroup {
        val view = this.itemView
        // The cast throws if the row layout's root view is not a ViewGroup.
        return view as ViewGroup
    }

    /**
     * An empty list means no child views are named for the skeleton, only the container.
     */
    override fun getSkeletonViews(): List<View> {
        return emptyList()
    }
}
