/*
 * Lists guidance types as checkable rows and reports each check change as a (filter string,
 * checked) pair through the callback given to every view holder. ListAdapter with
 * FilterItemDiffCallback works out the list changes. A null item shows a skeleton placeholder in
 * place of content.
 */
package app.guidance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class GuidanceTypeAdapter(
    private val onSelectionChanged: (String, Boolean) -> Unit
) : ListAdapter<FilterItem, GuidanceTypeViewHolder>(FilterItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidanceTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.filter_guidance_type_item_viewholder,
            parent,
            false
        )
        return GuidanceTypeViewHolder(view, onSelectionChanged)
    }

    override fun onBindViewHolder(holder: GuidanceTypeViewHolder, position: Int) {
        getItem(position).let {
            if (it == null) {
                SkeletonHost.startSkeleton(holder) {}
                return
            }
            SkeletonHost.stopSkeleton(holder) {
                holder.nameView.text = it.displayString
                // The old listener is removed before isChecked is set, so rebinding a recycled row
                // does not report a check change for the item it showed before.
                holder.checkBox.setOnCheckedChangeListener(null)
                holder.checkBox.isChecked = it.applied
                holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    holder.itemSelectionListener(it.filterString, isChecked)
                }
            }
        }
    }
}
