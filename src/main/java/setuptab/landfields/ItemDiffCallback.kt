/*
 * Tells DiffUtil how to compare field rows: identity by fieldId, content by equals.
 */
package setuptab.landfields

import androidx.recyclerview.widget.DiffUtil
import app.setup.SetupTabLandFieldsModel

class ItemDiffCallback : DiffUtil.ItemCallback<SetupTabLandFieldsModel>() {

    override fun areItemsTheSame(
        oldItem: SetupTabLandFieldsModel,
        newItem: SetupTabLandFieldsModel
    ): Boolean {
        return oldItem.fieldId == newItem.fieldId
    }

    override fun areContentsTheSame(
        oldItem: SetupTabLandFieldsModel,
        newItem: SetupTabLandFieldsModel
    ): Boolean {
        // Checked only when fieldId matches; any differing property marks the row as changed so it
        // is rebound.
        return oldItem == newItem
    }
}
