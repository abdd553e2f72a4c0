/*
 * Lets ListAdapter diff setup cards: items match on full data-class equality, contents on equal
 * titles.
 */
package app.setup.tab

import androidx.recyclerview.widget.DiffUtil

class SetupTabDiffCallback : DiffUtil.ItemCallback<SetupTabUIModel>() {

    override fun areItemsTheSame(oldItem: SetupTabUIModel, newItem: SetupTabUIModel) = oldItem == newItem

    override fun areContentsTheSame(oldItem: SetupTabUIModel, newItem: SetupTabUIModel) = oldItem.title == newItem.title
}
