/*
 * Holds a crop filter row's name text, its checkbox and its selection callback, and serves as a
 * skeleton host that covers the whole row and lists no separate skeleton views.
 */
package filtering.varietycrop

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

internal class FilterCropViewHolder(view: View,
                                    val itemSelectionListener: (String, Boolean) -> Unit) :
    RecyclerView.ViewHolder(view), SkeletonHost {
    val nameView = itemView.findViewById<TextView>(R.id.filter_crop_item_name)
    val checkBox = itemView.findViewById<CheckBox>(R.id.filter_crop_item_checkbox)

    override fun getSkeletonContainer(): ViewGroup {
        // This cast requires the row layout's root view to be a ViewGroup.
        return itemView as ViewGroup
    }

    override fun getSkeletonViews(): List<View> {
        return listOf()
    }
}
