/*
 * Shows a tank mix's products as numbered rows. ListAdapter diffs submitted lists with
 * ItemDiffCallback. onCreateViewHolder inflates a row and hands it the product listener.
 * onBindViewHolder fills the row from the item at the holder's adapter position and attaches new
 * listeners that carry that position.
 */
package app.setup.lornetro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.click2.InTankProductViewHolder
import app.click2.PositionClickListener
import app.click2.PositionSelectListener
import app.click2.PositionTextWatcher
import app.diff.callbacks.ItemDiffCallback
import app.lornetro.items.ComponentRow as InTankProductItem
import features.FeatureFlag
import features.FeatureFlags
import com.wellatec.myoperations.R
import setup.lornetro.LorneTroDetailFragment2
import setuptab.landfields.SelectClickListener

class InTankProductAdapter(productItemClickListener: LorneTroDetailFragment2, private val editable: Boolean) : ListAdapter<InTankProductItem, InTankProductViewHolder>(ItemDiffCallback()) {

    /**
     * Kept under the LorneTroProductListener type, which LorneTroDetailFragment2 must implement
     * for this to compile; every new holder receives it.
     */
    private val productItemClickListener: LorneTroProductListener = productItemClickListener

    override fun onBindViewHolder(holder: InTankProductViewHolder, position: Int) {
        val adapterPosition = holder.adapterPosition // this position is the real position in the list of products for this lornetro
        val item = getItem(adapterPosition)
        if (item != null) {
            // Both branches lock the name, rate and unit views and hide the remove icon; with the
            // flag on and editable false, the views keep whatever state they already had.
            if (!FeatureFlags.isEnabled(FeatureFlag.TANK_MIX_EDITABLE_IN_SETUP_TAB)) {
                holder.nameView.isEnabled = false
                holder.rateInput.isEnabled = false
                holder.unitView.isEnabled = false
                holder.removeIcon.visibility = View.INVISIBLE
            } else if (editable) {
                holder.nameView.isEnabled = false
                holder.rateInput.isEnabled = false
                holder.unitView.isEnabled = false
                holder.removeIcon.visibility = View.INVISIBLE
            }

            // Shown 1-based: the item at position 0 is labelled 1.
            holder.positionView.text = (adapterPosition + 1).toString()
            holder.nameView.text = item.name
            holder.rateInput.setText(item.value)
            holder.rateInput.isClickable = true

            holder.unitView.text = item.unit
            // Positions are captured at bind time, so these callbacks see a changed position only
            // after the row is rebound.
            holder.nameView.setOnClickListener(PositionClickListener(holder, adapterPosition))
            holder.unitView.setOnClickListener(PositionSelectListener(holder, adapterPosition))
            holder.rateInput.addTextChangedListener(PositionTextWatcher(holder, adapterPosition))
            holder.removeIcon.setOnClickListener(SelectClickListener(holder, adapterPosition, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InTankProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_in_tank_product_item, parent, false)
        return InTankProductViewHolder(view, productItemClickListener)
    }
}
