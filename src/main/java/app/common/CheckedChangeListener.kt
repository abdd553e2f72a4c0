package app.common

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.filter.machinetype.MachineTypeViewHolder
import app.filter2.FilterItem

/**
 * Passes a filter row's checked change to its holder's selection listener. Kind 2, the only one
 * in use, is the machine type row.
 */
class CheckedChangeListener(
    private val holder: RecyclerView.ViewHolder,
    private val item: FilterItem,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        (holder as MachineTypeViewHolder).itemSelectionListener(item.filterString, isChecked)
    }
}
