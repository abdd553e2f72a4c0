/*
 * Tells DiffUtil how land list rows compare: two rows are the same item only when they are the
 * same client, farm or field type with equal names, and their contents match when they are equal.
 */
package app.clientsandfarms

import androidx.recyclerview.widget.DiffUtil
import app.setup.land.LandListItemModel
import app.setup.land.SetupTabLandClientModel
import app.setup.land.SetupTabLandFarmModel
import app.setup.land.SetupTabLandFieldModel

class ItemDiffCallback : DiffUtil.ItemCallback<LandListItemModel>() {
    override fun areContentsTheSame(oldItem: LandListItemModel, newItem: LandListItemModel): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(
        oldItem: LandListItemModel,
        newItem: LandListItemModel,
    ): Boolean =
        when {
            // Rows of different types never match, so a client and a farm with the same name stay
            // separate items.
            oldItem is SetupTabLandClientModel && newItem is SetupTabLandClientModel ->
                oldItem.clientName == newItem.clientName
            oldItem is SetupTabLandFarmModel && newItem is SetupTabLandFarmModel ->
                oldItem.farmName == newItem.farmName
            oldItem is SetupTabLandFieldModel && newItem is SetupTabLandFieldModel ->
                oldItem.fieldName == newItem.fieldName
            else -> false
        }

    /**
     * A non-null payload reaches onBindViewHolder in its payloads list, and a fresh Any carries no
     * data.
     */
    override fun getChangePayload(oldItem: LandListItemModel, newItem: LandListItemModel): Any {
        return Any()
    }
}
