/*
 * Tells the list adapter's diffing which rows hold the same boundary and whether their contents
 * changed.
 */
package app.fielddetails.boundaries

import androidx.recyclerview.widget.DiffUtil

class BoundaryDiffCallback : DiffUtil.ItemCallback<FieldDetailsBoundaryUIModel>() {
    override fun areItemsTheSame(
        oldItem: FieldDetailsBoundaryUIModel,
        newItem: FieldDetailsBoundaryUIModel
    ): Boolean {
        return oldItem.boundary == newItem.boundary
    }

    override fun areContentsTheSame(
        oldItem: FieldDetailsBoundaryUIModel,
        newItem: FieldDetailsBoundaryUIModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: FieldDetailsBoundaryUIModel,
        newItem: FieldDetailsBoundaryUIModel
    ): Any {
        // A non-null payload lets the item animator rebind the existing holder in place instead of
        // cross-fading a new one.
        return Any()
    }
}
