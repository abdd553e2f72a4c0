/*
 * Shows machine-make filter items in a list, with FilterItemDiffCallback deciding which rows
 * change on update. A row with no item yet runs a skeleton; a row with an item stops the skeleton
 * and binds it through ItemBindAction. Every holder gets the onItemSelected callback passed to
 * this adapter.
 */
package app.filter.machinemake

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class MachineMakeAdapter(val onItemSelected: (machineMake: String, isSelected: Boolean) -> Unit) : ListAdapter<FilterItem, MachineMakeViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(holder: MachineMakeViewHolder, position: Int) {
        val item = getItem(position)
        // A null item gets the skeleton placeholder, and NoOpAction means no data is bound to it.
        if (item == null) {
            SkeletonHost.SkeletonController.startSkeleton(holder, NoOpAction)
        } else {
            SkeletonHost.SkeletonController.stopSkeleton(holder, ItemBindAction(holder, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MachineMakeViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val strInflateView = LayoutInflater.from(parent.context).inflate(R.layout.filter_machine_make_item_viewholder, parent, false)
        return MachineMakeViewHolder(strInflateView, this.onItemSelected)
    }
}
