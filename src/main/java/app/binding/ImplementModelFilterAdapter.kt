/*
 * Shows filter rows as checkbox rows in a RecyclerView and diffs each new list with
 * FilterItemDiffCallback. A tap reports the row's key and the opposite of its current applied
 * state through onItemSelected.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

class ImplementModelFilterAdapter(
    val onItemSelected: (String, Boolean) -> Unit
) : ListAdapter<FilterItem, ImplementModelViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(holder: ImplementModelViewHolder, position: Int) {
        val item = getItem(position)
		// A null item shows the skeleton placeholder; a real item is bound inside stopSkeleton's
		// block.
		if (item == null) {
			holder.startSkeleton(NoOpAction)
		} else {
			holder.stopSkeleton {
				holder.nameView.text = item.displayString
				// Clearing the listener before setting isChecked keeps a recycled row's old
				// listener from firing with the previous item's key.
				holder.checkBox.setOnCheckedChangeListener(null)
				holder.checkBox.isChecked = item.applied
				holder.checkBox.setOnCheckedChangeListener { _, _ ->
					holder.onItemSelected(item.filterString, !item.applied)
				}
			}
		}
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImplementModelViewHolder {
        return ImplementModelViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_implement_model_item_viewholder, parent, false),
			onItemSelected
        )
    }

}
