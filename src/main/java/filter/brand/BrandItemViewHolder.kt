/*
 * Row holder for one brand. It keeps the name and checkbox views for binding and uses the whole
 * item view as the container where skeletons are shown.
 */
package filter.brand

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class BrandItemViewHolder(view: View,
                          val itemSelectionListener: (String, Boolean) -> Unit) : RecyclerView.ViewHolder(view), SkeletonHost {
    val nameView: TextView = view.findViewById(R.id.filter_brand_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_brand_item_checkbox)
    override fun getSkeletonContainer(): ViewGroup
        = itemView as ViewGroup
    override fun getSkeletonViews(): List<View>
        = emptyList()
}
