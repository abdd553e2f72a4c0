/*
 * Binds a fertilizer type filter row: its name text, then the checkbox state from the item.
 */
package app.fertilizertypefilter

import app.clientfilter.FilterCheckedChangeListener
import app.filter2.FilterItem

class BindItemAction(private val holder : FertilizerTypeViewHolder, private val item : FilterItem) : () -> Unit {
    override fun invoke() {
        holder.nameView.text = item.displayString

        val checkbox = holder.checkBox
        // Detaching the listener first keeps setting isChecked from reporting a change the user
        // never made.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = item.applied
        checkbox.setOnCheckedChangeListener(FilterCheckedChangeListener(holder, item))
    }
}
