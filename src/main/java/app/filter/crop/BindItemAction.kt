package app.filter.crop

import app.filter2.FilterItem
import fieldworklist.CheckedChangeDispatcher

/**
 * Binds one real item: its name, its checked state, then a fresh change listener tied to this
 * item.
 */
internal class BindItemAction(
    private val holder: CropItemViewHolder,
    private val item: FilterItem,
) : () -> Unit {
    override fun invoke() {
        holder.nameText.text = item.displayString

        // Remove the listener before modifying checkbox state, to avoid re-firing on recycle/scroll
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = item.applied

        holder.checkBox.setOnCheckedChangeListener(CheckedChangeDispatcher(holder, item, 1))
    }
}
