/*
 * Shows filter items as checkbox rows and diffs each submitted list with FilterItemDiffCallback. A
 * null item shows a skeleton placeholder instead of content. A toggle reports the item's
 * filterString and new state through the listener held by the view holder, then resets the box to
 * the bound applied value.
 */
package app.filter.implementtype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost.SkeletonController
import com.wellatec.myoperations.R

class ImplementTypeAdapter(val itemSelectionListener: (String, Boolean) -> Unit) :
    ListAdapter<FilterItem, ImplementTypeViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(holder: ImplementTypeViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) {
            SkeletonController.startSkeleton(holder) {
            }
            return
        }
        SkeletonController.stopSkeleton(holder) {
            holder.nameView.text = item.displayString
            // Clearing the listener before setting isChecked stops a recycled row's old listener
            // from reporting a change for the previous item.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = item.applied
            holder.checkBox.setOnCheckedChangeListener { v, b ->
                if (b != item.applied) {
                    holder.itemSelectionListener.invoke(item.filterString, b)

                    // Show the bound state again until a new list is submitted.
                    holder.checkBox.setOnCheckedChangeListener(null)
                    holder.checkBox.isChecked = item.applied
                    // After the first reported toggle, this binding reports every later change
                    // without comparing it to applied and without resetting the box.
                    holder.checkBox.setOnCheckedChangeListener { v, b ->
                        holder.itemSelectionListener.invoke(item.filterString, b)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImplementTypeViewHolder {
        return ImplementTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.filter_implement_type_item_viewholder,
                parent,
                false
            ), itemSelectionListener
        )
    }
}
