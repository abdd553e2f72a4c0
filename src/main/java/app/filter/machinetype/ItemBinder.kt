package app.filter.machinetype

import app.common.CheckedChangeListener
import app.filter2.FilterItem

/**
 * Passed to stopSkeleton, so the row is filled only for a non-null item.
 */
class ItemBinder(private val holder: MachineTypeViewHolder, private val item: FilterItem) : () -> Unit {
    override fun invoke() {
        holder.nameText.apply {
            text = item.displayString
        }
        holder.checkBox.apply {
            // Detach the listener so restoring the checked state does not report a selection.
            setOnCheckedChangeListener(null)
            isChecked = item.applied
            // A new listener per bind ties callbacks to this item, not a recycled one.
            setOnCheckedChangeListener(CheckedChangeListener(holder, item, 2))
        }
    }
}
