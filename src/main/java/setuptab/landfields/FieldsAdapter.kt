/*
 * Binds paged field rows into FieldItemViewHolder and uses ItemDiffCallback so that paged updates
 * match rows by field id. Each row shows the client and farm names and the field name. Fields that
 * are not archived also show their active boundary and last work type.
 */
package setuptab.landfields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import app.ui.lists.BasePagedAdapter
import app.setup.SetupTabLandFieldsModel
import field.list.FieldItemViewHolder
import app.tabs.FieldClickListener
import app.mapping2.ClickActionListener
import machine.status.WorkType

class FieldsAdapter(private val clickListener: FieldClickListener) : BasePagedAdapter<SetupTabLandFieldsModel, RecyclerView.ViewHolder>(
    diffCallback = ItemDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_land_fields_item, parent, false)
        return FieldItemViewHolder(itemView, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When itemAtIfLoaded gives null, the let block is skipped and a recycled holder keeps its
        // previous text and listener.
        val fieldEntity = itemAtIfLoaded(position)
        val viewHolder = holder as FieldItemViewHolder
        fieldEntity?.let {
            // A missing name shows as ---, so a null client with farm North gives "---  | North",
            // with two spaces before the bar.
            viewHolder.farmNameText.text = "${it.clientName ?: "---"}  | ${it.farmName ?: "---"}"
            viewHolder.fieldNameText.text = it.fieldName
            if (!it.isArchived) {
                viewHolder.bind(it.activeBoundary, it.lastWorkType)
                viewHolder.archivedText.visibility = View.GONE
            } else {
                // Archived fields are bound with no boundary and WorkType.NONE, and the archived
                // label is shown. Both branches set the label's visibility, so a recycled holder
                // does not keep the other state.
                viewHolder.bind(null, WorkType.NONE)
                viewHolder.archivedText.visibility = View.VISIBLE
            }
            viewHolder.itemView.setOnClickListener(ClickActionListener(it, viewHolder, 7))
        }
    }
}
