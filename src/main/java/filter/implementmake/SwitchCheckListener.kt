package filter.implementmake

import android.widget.CompoundButton
import app.filter2.FilterItem

/**
 * Passes an implement make row's checked change, with the item's filter string, to the holder's
 * selection listener.
 */
class SwitchCheckListener(
    private val holder: ImplementMakeViewHolder,
    private val item: FilterItem,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.selectionListener(item.filterString, isChecked)
    }
}
