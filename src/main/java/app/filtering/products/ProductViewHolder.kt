/*
 * Holds the name label and checkbox of one product filter row, and offers the whole row as the
 * skeleton container.
 */
package app.filtering.products

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class ProductViewHolder(view: View,
                        val itemSelectionListener: (String, Boolean) -> Unit)
    : RecyclerView.ViewHolder(view), SkeletonHost {

    /**
     * The !! throws at construction if the inflated layout lacks this id.
     */
    val nameView: TextView = view.findViewById(R.id.filter_products_item_name)!!
    val checkBox: CheckBox = view.findViewById(R.id.filter_products_item_checkbox)!!

    /**
     * The cast throws if the layout root is not a ViewGroup.
     */
    override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup
    override fun getSkeletonViews(): List<View> = emptyList()
}
