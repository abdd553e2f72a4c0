/*
 * Shows ChemicalUiModel items in a RecyclerView, and submitted lists are diffed with
 * ChemicalDiffCallback. Each row is inflated into a ChemicalViewHolder and filled with the name,
 * type and company. A tap hands the row's current item to the listener's showChemicalDialog.
 */
package setup_tab.products.chemical

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import setup_tab.products.chemical.ChemicalItemClickListener

class ChemicalsListAdapter constructor(private val chemicalItemClickListener: ChemicalItemClickListener) :
    ListAdapter<ChemicalUiModel, RecyclerView.ViewHolder>(ChemicalDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ChemicalViewHolder.
        val chemicalViewHolder = holder as ChemicalViewHolder
        getItem(holder.adapterPosition)?.let { item ->
            chemicalViewHolder.nameView.text = item.name
            chemicalViewHolder.typeView.text = item.type
            chemicalViewHolder.companyNameView.text = item.companyName
        }
        holder.itemView.setOnClickListener {
            // The position is read again at click time because the row may have moved since
            // binding. NO_POSITION means the row is no longer in the list, so the tap is ignored.
            if (chemicalViewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            chemicalItemClickListener.showChemicalDialog(getItem(chemicalViewHolder.adapterPosition))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ChemicalViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.setup_tab_products_chemicals_item, parent, false)
    )
}
