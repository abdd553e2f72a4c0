/*
 * Binds a filter item's name and applied state to a target-crop row, then gives the checkbox a new
 * CheckedChangeDispatcher for that item.
 */
package app.filter.targetcrops

import app.belroza.CheckedChangeDispatcher
import app.filter2.FilterItem

internal class BindCheckedAction(private val holder: TargetCropViewHolder, private val item: FilterItem) :
    () -> Unit {
    override fun invoke() {
        with(holder) {
            itemName.text = item.displayString
            // Detached first so that setting isChecked does not fire the listener left over from
            // the row's previous item.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = item.applied
            checkbox.setOnCheckedChangeListener(
                CheckedChangeDispatcher(
                    this,
                    item,
                    3
                )
            )
        }
    }
}
