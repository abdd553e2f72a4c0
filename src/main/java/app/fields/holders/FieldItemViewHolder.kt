/*
 * Binds one row of a field list. A GlobalTagsFieldsModel gets its boundary image, field name,
 * client and farm line and checked state, and every checkbox change is reported to the
 * ResultCallback with that field's id. Any other item, null included, shows a skeleton placeholder
 * with default texts and an unchecked box.
 */
package app.fields.holders

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.wellatec.myoperations.R
import app.callback2.ResultCallback
import app.fieldimage.FieldBoundaryImageModel
import app.fieldtags.DisplayItem
import app.fieldtags.GlobalTagsFieldsModel
import machine.status.WorkType

class FieldItemViewHolder(itemView: View, val listener: ResultCallback)
    : ItemViewHolder(itemView) {
    private val boundaryImage = itemView.findViewById<ImageView>(R.id.boundary_image)
    private val fieldName = itemView.findViewById<TextView>(R.id.global_tags_dialog_field_item_name)
    private val clientFarmName = itemView.findViewById<TextView>(R.id.global_tags_fields_list_client_farm_name)
    private val itemChecked = itemView.findViewById<CheckBox>(R.id.global_tags_fields_list_item_checked)
    // Toggled by app/handlers/ClickListener (Java) kind 5 when the row is tapped.
    @JvmField val checkBox: CheckBox = itemChecked

    companion object {
        const val viewType = 0
    }

    override fun bindItem(item: DisplayItem?) {
        when (item) {
            is GlobalTagsFieldsModel -> {
                boundaryImage.load(FieldBoundaryImageModel(item.activeBoundary, WorkType.NONE))
                val client = item.clientName ?: "---"
                val farm = item.farmName ?: "---"
                // With neither a client nor a farm name, the line reads "---  | ---".
                val pipe = "  | "
                clientFarmName.text = client + pipe + farm
                fieldName.text = item.fieldName
                // The listener is detached first so that setting isChecked below cannot report a
                // change under a recycled row's previous field id.
                itemChecked.setOnCheckedChangeListener(null)
                itemChecked.isChecked = item.isChecked
                itemChecked.setOnCheckedChangeListener { _, isChecked ->
                    listener.onResult(item.fieldId, isChecked)
                }
                // Tapping anywhere on the row toggles the checkbox, and that change is reported
                // through the listener set above.
                itemView.setOnClickListener { itemChecked.toggle() }
                stopSkeleton {}
            }
            else -> startSkeleton {
                fieldName.setText(R.string.FIELDS_NAME)
                clientFarmName.text = "--- | ---"
                itemChecked.setOnClickListener(ClickListener())
                itemChecked.setOnCheckedChangeListener(null)
                itemChecked.isChecked = false
            }
        }
    }
}
