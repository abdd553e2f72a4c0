/*
 * Holds one row's name and checkbox views plus the selection listener that the adapter invokes. As
 * a SkeletonHost it offers the whole row view as the skeleton container and lists no individual
 * skeleton views.
 */
package app.filter.implementtype

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class ImplementTypeViewHolder(view: View, val itemSelectionListener: (String, Boolean) -> Unit) :
    RecyclerView.ViewHolder(view), SkeletonHost {

    val nameView: TextView = view.findViewById(R.id.filter_implement_type_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_implement_type_item_checkbox)
    override fun getSkeletonContainer(): ViewGroup {
        return itemView as ViewGroup
    }

    override fun getSkeletonViews(): List<View> {
        return emptyList()
    }
}
