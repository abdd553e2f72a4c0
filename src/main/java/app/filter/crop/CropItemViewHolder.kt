/*
 * Holds one crop row's name and checkbox together with the adapter's selection callback, and acts
 * as a SkeletonHost whose container is the whole row with no separate skeleton views.
 */
package app.filter.crop

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class CropItemViewHolder(
    view: View,
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {
    val nameText: TextView = view.findViewById(R.id.filter_crop_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_crop_item_checkbox)

    /**
     * The cast fails if the row layout's root is not a ViewGroup.
     */
    override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup
    override fun getSkeletonViews(): List<View> = emptyList()
}
