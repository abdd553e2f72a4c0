/*
 * Holds one brand row's name text, its checkbox and the selection callback from the adapter. As a
 * skeleton host it uses the whole row as the container and lists no separate skeleton views.
 */
package app.chemicalbrand

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class BrandViewHolder(view:View, val itemSelectionListener: (String, Boolean) -> Unit): RecyclerView.ViewHolder(view), SkeletonHost {

    val nameText: TextView = view.findViewById(R.id.filter_brand_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_brand_item_checkbox)

    override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup

    override fun getSkeletonViews(): List<View> = emptyList()
}
