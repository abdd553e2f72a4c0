/*
 * Tells DiffUtil that rows with the same id are the same item, and that only a full data-class
 * equality means unchanged content.
 */
package setup_tab.products.chemical

import androidx.recyclerview.widget.DiffUtil

class ChemicalDiffCallback : DiffUtil.ItemCallback<ChemicalUiModel>() {
    override fun areContentsTheSame(
        oldItem: ChemicalUiModel,
        newItem: ChemicalUiModel
    ): Boolean = (oldItem == newItem)

    override fun areItemsTheSame(
        oldItem: ChemicalUiModel,
        newItem: ChemicalUiModel
    ): Boolean = (oldItem.id == newItem.id)
}
