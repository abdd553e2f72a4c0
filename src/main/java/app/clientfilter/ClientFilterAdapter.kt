/*
 * Binds FilterItem rows from a diffed list into ClientItemViewHolder rows, passing the selection
 * callback given at construction to every holder. A null item shows a skeleton placeholder, and a
 * real item is drawn by a ClientItemBinder.
 */
package app.clientfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter as y_2
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class ClientFilterAdapter(private val itemSelectionListener: (String, Boolean) -> Unit) :
    y_2<FilterItem, ClientItemViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(
        holder: ClientItemViewHolder,
        position: Int
    ) {
        val item: FilterItem? = getItem(position)

        // A null entry comes from the fragment's placeholder list, so the row gets a skeleton with
        // NoOpAction instead of data.
        if (item == null) {
            SkeletonHost.startSkeleton(holder, NoOpAction)
        } else {
            SkeletonHost.stopSkeleton(holder, ClientItemBinder(holder, item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClientItemViewHolder {
        return ClientItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.filter_client_item_viewholder, parent, false),
            itemSelectionListener
        )
    }
}
