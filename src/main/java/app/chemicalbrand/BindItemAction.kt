/*
 * Fills one brand row, setting its name and checkbox from the filter item.
 */
package app.chemicalbrand

import app.filter2.FilterItem

internal class BindItemAction(private val holder: BrandViewHolder, private val item: FilterItem) : () -> Unit {
    override fun invoke() = with(item) {

        holder.nameText.text = displayString
        with(holder.checkBox) {
            // Detached first so that setting isChecked on a recycled row reports no change.
            setOnCheckedChangeListener(null)
            isChecked = applied
            setOnCheckedChangeListener(CheckedChangeListener(holder, item, 0))
        }
    }
}
