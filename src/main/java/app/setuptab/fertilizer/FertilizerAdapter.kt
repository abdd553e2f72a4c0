/*
 * Shows fertilizer UI models as RecyclerView rows. Each row inflates the fertilizer item layout,
 * fills in name, type and company name, and passes its current item to the edit listener when
 * tapped. FertilizerDiffCallback decides which rows change when a new list is submitted, and the
 * same listener can be read back through getFertilizerItemClickListener.
 */
package app.setuptab.fertilizer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.wellatec.myoperations.R
import listener.FertilizerEditListener as FertilizerItemClickListener

class FertilizerAdapter(private val fertilizerItemClickListener : FertilizerItemClickListener)  : ListAdapter<SetupTabProductsFertilizersUIModel, FertilizerViewHolder>(
    FertilizerDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FertilizerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.setup_tab_products_fertilizers_item, parent, false)
        return FertilizerViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: FertilizerViewHolder,
        position: Int
    ) {
        // Reads the item at holder.adapterPosition, the holder's current index, instead of the
        // position argument.
        getItem(holder.adapterPosition)?.let { fertilizerUiModel ->
            holder.run {
                nameView.text = fertilizerUiModel.name
                typeView.text = fertilizerUiModel.type
                companyNameView.text = fertilizerUiModel.companyName
            }
        }

        // The click listener is set again on every bind, so a recycled holder never keeps an old
        // row's handler.
        holder.itemView.setOnClickListener {
            // A negative adapterPosition (RecyclerView.NO_POSITION) means the row was removed or
            // is waiting for layout, so the tap is ignored rather than calling getItem with an
            // invalid index.
            if (holder.adapterPosition < 0) return@setOnClickListener
            fertilizerItemClickListener.onEditFertilizer(getItem(holder.adapterPosition))
        }
    }

    fun getFertilizerItemClickListener() = fertilizerItemClickListener
}
