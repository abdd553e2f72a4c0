package app.clientfilter

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterItem
import app.fertilizertypefilter.FertilizerTypeViewHolder

/**
 * Passes a client or fertilizer type row's checked change, with the item's filter string, to the
 * holder's selection listener.
 */
class FilterCheckedChangeListener(
    private val holder: RecyclerView.ViewHolder,
    private val item: FilterItem
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val listener = if (holder is ClientItemViewHolder) holder.itemSelectionListener
        else (holder as FertilizerTypeViewHolder).itemSelectionListener
        listener(item.filterString, isChecked)
    }
}
