/*
 * Row holder for the client filter list that exposes its name and checkbox views to
 * ClientItemBinder. It offers its whole item view to SkeletonHost as the skeleton container.
 */
package app.clientfilter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class ClientItemViewHolder(
    view: View,
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {

    /**
     * The cast requires the row layout's root view to be a ViewGroup.
     */
    override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup

    /**
     * An empty list, so no individual child views are named for the skeleton.
     */
    override fun getSkeletonViews(): List<View> = listOf()

    val nameView: TextView = view.findViewById(R.id.filter_client_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_client_item_checkbox)
}
