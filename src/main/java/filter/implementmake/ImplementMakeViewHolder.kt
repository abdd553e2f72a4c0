package filter.implementmake

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

/**
 * Provides view binding for implement make list items
 *
 * @param view The base view
 * @param selectionListener The fragment's selection handler
 */
class ImplementMakeViewHolder(view: View, val selectionListener: (String, Boolean) -> Unit) :
    RecyclerView.ViewHolder(view), SkeletonHost {
    /**
     * [TextView] containing the implement make name
     */
    val nameView: TextView = itemView.findViewById(R.id.filter_implement_make_item_name)

    /**
     * [CheckBox] for setting the filter state
     */
    val checkBox: CheckBox = itemView.findViewById(R.id.filter_implement_make_item_checkbox)

    // The item view hosts the skeleton
    override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup

    /**
     * Returns an empty list: the holder reports no individual child views, only the root from
     * skeletonRoot.
     */
    override fun getSkeletonViews(): List<View> = emptyList()
}
