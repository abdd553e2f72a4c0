/*
 * Lets DiffUtil match fertilizer rows by id, then redraw a matched row only when any of its data
 * class fields differs.
 */
package app.setuptab.fertilizer

import androidx.recyclerview.widget.DiffUtil

class FertilizerDiffCallback: DiffUtil.ItemCallback<SetupTabProductsFertilizersUIModel>() {
    override fun areItemsTheSame(oldItem: SetupTabProductsFertilizersUIModel, newItem: SetupTabProductsFertilizersUIModel) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SetupTabProductsFertilizersUIModel, newItem: SetupTabProductsFertilizersUIModel) = oldItem == newItem
}
