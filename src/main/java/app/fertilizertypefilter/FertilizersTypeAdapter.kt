/*
 * Adapts a list of filter items to fertilizer type rows, with list diffs computed by
 * FilterItemDiffCallback, and gives every holder the selection callback passed to the adapter. A
 * null item marks a placeholder row, and its holder is put into skeleton state with a no-op
 * action. A real item stops the skeleton and hands the holder and item to BindItemAction.
 */
package app.fertilizertypefilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class FertilizersTypeAdapter(
    val itemSelectionListener: ((String, Boolean) -> Unit)
) : ListAdapter<FilterItem, FertilizerTypeViewHolder>(FilterItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FertilizerTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_fertilizers_type_item_viewholder, parent, false)
        return FertilizerTypeViewHolder(view, itemSelectionListener)
    }

    override fun onBindViewHolder(holder: FertilizerTypeViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) {
            SkeletonHost.SkeletonController.startSkeleton(holder, EmptyAction)
        } else {
            SkeletonHost.SkeletonController.stopSkeleton(holder, BindItemAction(holder, item))
        }
    }

}
