/*
 * Shows filter items in a RecyclerView as rows with a name and a checkbox, and diffs list updates
 * through FilterItemDiffCallback. Binding a null item shows a skeleton placeholder. Binding a real
 * item stops the skeleton and fills the row. Checkbox changes go through ItemCheckedListener, and
 * each created view holder receives the onItemSelected callback.
 */
package fertilizerbrandfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.listeners2.ItemCheckedListener
import com.wellatec.myoperations.R

/**
 * The FertilizerBrandAdapter provides necessary implementation to integrate FertilizerBrandViewHolder with RecyclerView.
 */
class FertilizerBrandAdapter(private val onItemSelected: (String, Boolean) -> Unit) : ListAdapter<FilterItem,
        RecyclerView.ViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FertilizerBrandViewHolder
        // instances.
        val vh = holder as FertilizerBrandViewHolder

        val item = getItem(position)
        if (item == null) {
            vh.startSkeleton(NoOpCallback)
        } else {
            vh.stopSkeleton {
                vh.nameView.text = item.displayString
                // Detaching the listener before setting isChecked stops a recycled row from
                // reporting its restored state through the previous item's listener.
                vh.checkBox.setOnCheckedChangeListener(null)
                vh.checkBox.isChecked = item.applied
                vh.checkBox.setOnCheckedChangeListener(ItemCheckedListener(vh, item, 2))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {

        // Inflation passes false for attaching, because RecyclerView adds the row itself.
        return FertilizerBrandViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_fertilizers_brand_item_viewholder, parent, false), onItemSelected)
    }
}
