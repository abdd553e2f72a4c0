/*
 * Shows varieties in a RecyclerView list. Each row inflates the variety item layout into a view
 * holder, and binding copies the name, crop and company into its text views. The diff callback
 * works out what changed between submitted lists, and a tap passes the row's current item to the
 * listener's showVarietyDialog.
 */
package app.setup.variety

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.setup.varietylist.VarietyListView as VarietyItemClickListener
import com.wellatec.myoperations.R

class ProductsVarietyAdapter(val varietyItemClickListener: VarietyItemClickListener) : ListAdapter<SetupTabProductsVarietiesUIModel, ProductsVarietyViewHolder>(ProductsVarietyDiffCallback()) {
    override fun onBindViewHolder(holder: ProductsVarietyViewHolder, position: Int) {
        // Reads the item at the holder's current binding position, and the destructuring skips the
        // id.
        getItem(holder.bindingAdapterPosition)?.let { (_, varietyName, cropName, companyName) ->
            holder.nameView.text = varietyName
            holder.cropNameView.text = cropName
            holder.companyNameView.text = companyName
        }
        // The position is read again when the row is tapped, so the dialog gets the item the row
        // shows at that moment. A negative position, which means the row is no longer bound, is
        // ignored.
        holder.itemView.setOnClickListener { if (holder.bindingAdapterPosition >= 0) varietyItemClickListener.showVarietyDialog(getItem(holder.bindingAdapterPosition)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsVarietyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_products_variety_item, parent, false)
        return ProductsVarietyViewHolder(view)
    }
}
