/*
 * Fills a row with an item's text and checked state. The listener is cleared before isChecked is
 * set, so the programmatic change cannot trigger a listener left over from a previous item.
 */
package fieldfilter

import app.filter2.FilterItem
import fieldworklist.CheckedChangeDispatcher

class FieldItemBindAction(
    private val holder: FieldItemViewHolder,
    private val item: FilterItem
) : () -> Unit {

    override fun invoke() {
        holder.nameView.text = item.displayString

        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.applied
        holder.checkBox.setOnCheckedChangeListener(
            CheckedChangeDispatcher(
                holder,
                item,
                2
            )
        )
    }
}
