/*
 * Draws one FilterItem into a holder: its displayString as the name, and its applied flag as the
 * check state.
 */
package app.clientfilter

import app.filter2.FilterItem

class ClientItemBinder(private val holder: ClientItemViewHolder, val item: FilterItem) : () -> Unit {
    override fun invoke() {
        holder.nameView.text = item.displayString
        holder.checkBox.run {
            // Clearing the listener first stops setting isChecked on a recycled row from firing
            // the previous item's listener.
            setOnCheckedChangeListener(null)
            isChecked = item.applied
            setOnCheckedChangeListener(FilterCheckedChangeListener(holder, item))
        }
    }
}
