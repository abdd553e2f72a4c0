/*
 * Holds one row of the fertilizer type filter list: a name label and a checkbox, each looked up
 * once from the inflated row. It also keeps the selection callback for binding code. As a skeleton
 * host, its container is the whole row and it has no separate skeleton views.
 */
package app.fertilizertypefilter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class FertilizerTypeViewHolder(
    view : View,
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {
    override fun getSkeletonViews(): List<View> {
        return emptyList()
    }

    override fun getSkeletonContainer(): ViewGroup {
        // The cast assumes the row layout's root is a ViewGroup; any other root throws
        // ClassCastException.
        return itemView as ViewGroup
    }

    val nameView = view.findViewById<TextView>(R.id.filter_fertilizers_type_item_name)
    val checkBox = view.findViewById<CheckBox>(R.id.filter_fertilizers_type_item_checkbox)
}
