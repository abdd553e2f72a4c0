/*
 * Holds a field row's name view, checkbox and selection callback. As a SkeletonHost it uses the
 * whole item view as the skeleton container, so the row layout's root must be a ViewGroup or the
 * cast throws.
 */
package fieldfilter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class FieldItemViewHolder(
    view: View,
    val itemSelectionListener: (String, Boolean) -> Unit
): RecyclerView.ViewHolder(view), SkeletonHost {

    val nameView: TextView = view.findViewById(R.id.filter_field_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_field_item_checkbox)

    override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup

    override fun getSkeletonViews(): List<View> = listOf()

}
