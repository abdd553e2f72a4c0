/*
 * Binds a recycled row to one filter item, showing its display string and applied state, then
 * attaches a fresh checked-change listener.
 */
package app.filter.machinemake

import app.filter2.FilterItem
import app.chemicalbrand.CheckedChangeListener

class ItemBindAction(val holder: MachineMakeViewHolder, val item: FilterItem) : () -> Unit {
    override fun invoke() {
        holder.nameText.setText(this.item.displayString)
        // Detaching first keeps setChecked from firing the listener left over from the row's
        // previous item.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.setChecked(this.item.applied)
        holder.checkBox.setOnCheckedChangeListener(CheckedChangeListener(holder, this.item, 2))
    }
}
