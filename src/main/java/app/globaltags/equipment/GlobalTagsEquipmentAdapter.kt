/*
 * Adapter for a RecyclerView of equipment tag rows, dividers, a hidden-results footer and null
 * placeholder rows. getItemViewType turns each item's class into a layout id, onCreateViewHolder
 * maps that id back to a holder, and onBindViewHolder binds the item with a checked flag read from
 * selectedTagIds. TagSelectionListener edits that set as holders report toggles, and submitted
 * lists are diffed with TagDiffCallback.
 */
package app.globaltags.equipment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.ClearSearchListener
import app.listeners2.StringFlagListener
import app.tags.equipment.EquipmentDividerViewHolder
import app.tags.equipment.EquipmentViewHolderBase
import app.tags.equipment.HiddenResultsViewHolder
import app.tags.equipment.TagEquipmentViewHolder
import com.wellatec.myoperations.R
import globaltags.EquipmentModelBase
import globaltags.GlobalTagsEquipmentFooterModel
import globaltags.GlobalTagsEquipmentModel
import globaltags.GlobalTagsEquipmentTitleDividerModel

class GlobalTagsEquipmentAdapter(
    private val tagSelectionListener: StringFlagListener,
    private val clearSearchListener: ClearSearchListener
) : ListAdapter<EquipmentModelBase?, RecyclerView.ViewHolder>(TagDiffCallback()) {

    /**
     * Ids looked up at bind time to decide whether a tag row is checked; TagSelectionListener adds
     * and removes entries here.
     */
    val selectedTagIds = mutableSetOf<String>("")

    val selectionListener = TagSelectionListener(this)

    /**
     * Returns a layout id as the view type. Null placeholder items and unknown kinds fall through
     * to the tag-row id, so they get a TagEquipmentViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            (item is GlobalTagsEquipmentModel) -> R.layout.global_tags_dialog_equipment_list
            (item is GlobalTagsEquipmentTitleDividerModel) -> R.layout.global_tags_dialog_equipment_list_divider
            (item is GlobalTagsEquipmentFooterModel) -> R.layout.hidden_results_equipment_view
            else -> R.layout.global_tags_dialog_equipment_list
        }

    }

    /**
     * The cast expects each holder from onCreateViewHolder to extend EquipmentViewHolderBase. A
     * tag row whose tagId is in selectedTagIds binds as checked; dividers and footers always bind
     * unchecked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EquipmentViewHolderBase).apply {
            val item = getItem(position)
            when (item) {
                is GlobalTagsEquipmentModel -> {
                    val tagId = item.tagId
                    val isSelected: Boolean = selectedTagIds.contains(tagId)
                    bind(item, isSelected)
                }

                is GlobalTagsEquipmentTitleDividerModel -> {
                    bind(item, false)
                }

                is GlobalTagsEquipmentFooterModel -> {
                    bind(item, false)

                }

                else -> {
                    // Placeholder (null) items bind with no model.
                    bind(null, false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.global_tags_dialog_equipment_list -> run {
                // The view type is only a key here: tag rows inflate the separate _item layout,
                // while divider and footer rows inflate the view type's own layout.
                val itemView = layoutInflater.inflate(R.layout.global_tags_dialog_equipment_list_item, parent, false)
                TagEquipmentViewHolder(itemView, selectionListener, tagSelectionListener)
            }

            R.layout.global_tags_dialog_equipment_list_divider -> run {
                val itemView = layoutInflater.inflate(viewType, parent, false)
                EquipmentDividerViewHolder(itemView)
            }

            R.layout.hidden_results_equipment_view -> run {
                val itemView = layoutInflater.inflate(viewType, parent, false)
                HiddenResultsViewHolder(itemView, clearSearchListener)
            }

            else -> {
                // Reached only for a view type that getItemViewType does not return.
                throw RuntimeException("Unknown global filters equipment tag type")
            }
        }
    }
}
