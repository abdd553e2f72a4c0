/*
 * Holds one filter row's name label and checkbox, looked up once at creation. It is its own
 * skeleton host, with the whole row as the container.
 */
package evsania.filter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class FilterTypeViewHolder(
    view: View,
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view),
    SkeletonHost {

    val nameView: TextView = view.findViewById(R.id.filter_type_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_type_item_checkbox)

    override fun getSkeletonContainer(): ViewGroup {
        return itemView as ViewGroup
    }

    /**
     * An empty list, so only the container is supplied for skeleton display.
     */
    override fun getSkeletonViews(): List<View> {
        return emptyList()
    }
}
