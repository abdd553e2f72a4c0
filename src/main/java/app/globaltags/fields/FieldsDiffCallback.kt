/*
 * Tells DiffUtil how to match rows: field rows by fieldId, footer rows by their hidden count, and
 * row contents by equals.
 */
package app.globaltags.fields

import androidx.recyclerview.widget.DiffUtil
import app.fieldtags.DisplayItem
import app.fieldtags.GlobalTagsFieldsFooterModel
import app.fieldtags.GlobalTagsFieldsModel

class FieldsDiffCallback : DiffUtil.ItemCallback<DisplayItem>() {
    override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
        return when {
            oldItem is GlobalTagsFieldsModel && newItem is GlobalTagsFieldsModel -> {
                oldItem.fieldId == newItem.fieldId
            }

            oldItem is GlobalTagsFieldsFooterModel && newItem is GlobalTagsFieldsFooterModel -> {
                // A footer whose hidden count changes counts as a new item, so it is replaced
                // rather than updated in place; rows of different kinds never match.
                oldItem.numTagsNotShowing == newItem.numTagsNotShowing
            }

            else -> false
        }
    }
}
