/*
 * Lists tank mixes as rows showing a name and two detail texts, diffed with ItemDiffCallbackB.
 * Each bind reads the item at the holder's adapter position, fills the three text views and sets a
 * row click that passes that item to the constructor's selection listener.
 */
package app.setup.lornetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.click2.LorneTroViewHolder
import app.diff.callbacks.ItemDiffCallbackB
import app.lornetro.LorneTroItem
import setup.tankmix.list.TankMixSelectionListener as LorneTroSelectionListener
import com.wellatec.myoperations.R

internal class LorneTroAdapter(private val lorneTroItemClickListener: LorneTroSelectionListener) : ListAdapter<LorneTroItem, LorneTroViewHolder>(ItemDiffCallbackB()) {

    // The row click handler (app/dispatch4/ClickHandler, Java) reports the tapped tank mix here.
    @JvmField val listener: LorneTroSelectionListener = lorneTroItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorneTroViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_products_tank_mix_item, parent, false)
        return LorneTroViewHolder(view)
    }

    override fun onBindViewHolder(holder: LorneTroViewHolder, position: Int) {
        val item = getItem(holder.adapterPosition)
        if (item != null) {
            holder.itemName.text = item.name
            holder.count.text = item.firstDetail
            holder.solutionRate.text = item.secondDetail
        }

        // The click listener is set even when item is null, and it reports the item captured at
        // this bind.
        holder.itemView.setOnClickListener {
            lorneTroItemClickListener.onLorneTroSelected(item)
        }
    }
}
