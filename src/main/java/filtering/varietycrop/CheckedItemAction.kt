/*
 * Binds a filter item into a crop filter row when invoked: it sets the name and restores the
 * checkbox state with the listener removed, so the restore is not reported as a user change.
 */
package filtering.varietycrop

import app.binding.ItemCheckedListener
import app.filter2.FilterItem

internal class CheckedItemAction(
    private val holder: FilterCropViewHolder,
    private val item: FilterItem
) : () -> Unit {
    override fun invoke() {
        holder.nameView.text = item.displayString
        with(holder.checkBox) {
            setOnCheckedChangeListener(null)
            isChecked = item.applied
            setOnCheckedChangeListener(
                ItemCheckedListener(
                    holder,
                    item,
                    1
                )
            )
        }
    }
}
