/*
 * Tells DiffUtil how variety rows compare. The same id means the same row, and data class equality
 * over all four fields decides whether it must be rebound.
 */
package app.setup.variety

import androidx.recyclerview.widget.DiffUtil

class ProductsVarietyDiffCallback : DiffUtil.ItemCallback<SetupTabProductsVarietiesUIModel>() {
    override fun areItemsTheSame(oldItem: SetupTabProductsVarietiesUIModel, newItem: SetupTabProductsVarietiesUIModel): Boolean {
        return (oldItem.id == newItem.id)
    }
    override fun areContentsTheSame(oldItem: SetupTabProductsVarietiesUIModel, newItem: SetupTabProductsVarietiesUIModel): Boolean {
        // For example, a changed crop name with an unchanged id counts as the same row with new
        // content.
        return oldItem == newItem
    }
}
