/*
 * Shows FilterItem rows, using FilterItemDiffCallback to decide which rows changed between
 * submitted lists. A null item is drawn as a skeleton row. Otherwise the row shows the item's
 * display string and applied state, and a checkbox toggle reports that string and the new state to
 * the callback passed in.
 */
package app.filtering.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

class ProductsFilterAdapter(private val onItemSelected: (String, Boolean) -> Unit)
    : ListAdapter<FilterItem, ProductViewHolder>(FilterItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_products_item_viewholder, parent, false)
        return ProductViewHolder(view, onItemSelected)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        // Null entries come from the placeholder list of nulls that ProductsFilterFragment submits
        // before real data arrives.
        if (item == null) {
            holder.startSkeleton { }
        } else {
            holder.stopSkeleton {
                with(holder) {
                    nameView.text = item.displayString

                    // We MUST bind our listener AFTER setting values so none of it fires!
                    checkBox.setOnCheckedChangeListener(null)
                    // A recycled holder still carries the previous row's listener, so setting
                    // isChecked before clearing it would report the old row's name.
                    checkBox.isChecked = item.applied
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        itemSelectionListener(item.displayString, isChecked)
                    }
                }
            }
        }
    }
}
