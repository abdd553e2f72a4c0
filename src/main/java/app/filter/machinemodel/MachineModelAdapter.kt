/*
 * Shows filter items as a checkbox list of machine models, diffed by FilterItemDiffCallback. Each
 * holder gets onItemSelected, so toggling a row reports that item's filterString and its new
 * checked state.
 */
package app.filter.machinemodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost

class MachineModelAdapter(
    val onItemSelected: (machineModel: String, applied: Boolean) -> Unit
) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(FilterItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MachineModelViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_machine_model_item_viewholder, parent, false),
            onItemSelected
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only creates MachineModelViewHolder instances.
        val viewHolder = holder as MachineModelViewHolder
        val item = getItem(i)
        // A null item shows the skeleton with a no-op callback; otherwise the row is filled inside
        // the stopSkeleton block.
        if (item == null) {
            SkeletonHost.SkeletonController.startSkeleton(viewHolder, EmptyCallback)
        } else {
            SkeletonHost.SkeletonController.stopSkeleton(viewHolder) {
                viewHolder.apply {
                    nameText.text = item.displayString
                    // Detach the listener before setting isChecked, so a recycled row does not
                    // report the previous item's filterString when its state is reset.
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = item.applied
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        itemSelectionListener(item.filterString, isChecked)
                    }
                }
            }
        }
    }
}
