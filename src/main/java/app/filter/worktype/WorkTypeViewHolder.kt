/*
 * Holds one work type filter row's name text and checkbox, plus a callback taking a filter string
 * and an applied flag. The row view is its own skeleton container.
 */
package app.filter.worktype

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class WorkTypeViewHolder(
    view: View,
    val itemSelectionListener: (
        workTypeFilter: String,
        applied: Boolean
    ) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {
    override fun getSkeletonContainer(): ViewGroup
        = itemView as ViewGroup
    /**
     * No child is listed as a skeleton view.
     */
    override fun getSkeletonViews(): List<View>
        = listOf()

    internal val nameText: TextView = itemView.findViewById(R.id.filter_work_type_item_name)
    internal val checkBox: CheckBox = itemView.findViewById(R.id.filter_work_type_item_checkbox)
}
