package app.setup.lornetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.click2.LorneTroViewHolder
import app.diff.callbacks.ItemDiffCallbackB
import com.wellatec.myoperations.R

internal class LorneTroAdapter(private val lorneTroItemClickListener: LorneTroSelectionListener) : ListAdapter<LorneTroItem, LorneTroViewHolder>(ItemDiffCallbackB()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorneTroViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_products_tank_mix_item, parent, false)
        return LorneTroViewHolder(view)
    }

    override fun onBindViewHolder(holder: LorneTroViewHolder, position: Int) {
        val item = getItem(holder.adapterPosition)
        if (item != null) {
            holder.nameView.text = item.name
            holder.firstDetailView.text = item.firstDetail
            holder.secondDetailView.text = item.secondDetail
        }

        holder.itemView.setOnClickListener {
            lorneTroItemClickListener.onClick(item)
        }
    }
}
