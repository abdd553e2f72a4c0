/*
 * Binds one filter item to a recycled brand row, showing its name and applied state and forwarding
 * checkbox toggles to the holder's listener.
 */
package filter.brand

import app.filter2.FilterItem

class BindItemAction(private val holder: BrandItemViewHolder,
                     private val item: FilterItem) : () -> Unit {
    override fun invoke() {
        holder.nameView.text = item.displayString
        // The listener is cleared before isChecked is set, so restoring the state of a recycled
        // row does not fire the callback bound to the row's previous item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.applied
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            holder.itemSelectionListener(item.displayString, isChecked)
        }
    }
}
