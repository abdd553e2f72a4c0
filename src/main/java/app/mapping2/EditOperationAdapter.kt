/*
 * Builds editing-list rows for one editing type and operation type. onCreateViewHolder picks the
 * layout and holder class, and onBindViewHolder fills each row through BaseOperationHolder.bind
 * with shared formatters. The caller sets items and harvestType. FieldOperationViewHolder rows
 * receive this adapter as their focus handler. The adapter keeps the last reported EditText and
 * clears its focus when that row is recycled or when clearPendingFocus is called.
 */
package app.mapping2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingType
import java.text.NumberFormat
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class EditOperationAdapter(
    private val context: Context,
    private val editType: DataEditingType,
    private val operationType: String,
    private val handler: EditingHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    FieldOperationViewHolder.FocusChangeHandler {
    /**
     * This is returned as the view type for every position. In harvest area editing, 0 picks the
     * dry layout and any other value the wet one. Because it is the view type, RecyclerView will
     * not reuse holders inflated under another value.
     */
    var harvestType = 0
    /**
     * Assigning this triggers no notification; the caller must notify the adapter after replacing
     * the list.
     */
    var items: List<BelroZaItem> = listOf()

    private val dateFormat: DateTimeFormatter = DateTimeFormat.longDate()
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
    /**
     * Holds the adapter position and EditText from the latest onFocusChanged call.
     */
    var pendingEdit: Pair<Int, EditText>? = null

    init {
        // One fraction digit at most, so 12.36 formats as "12.4".
        numberFormat.maximumFractionDigits = 1
    }

    override fun onFocusChanged(position: Int, editText: EditText) {
        pendingEdit = Pair(position, editText)
    }

    /**
     * Focus is cleared only when the recycled row is the one that reported it, so an EditText does
     * not stay focused while its view is rebound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseOperationHolder
        pendingEdit?.let {
            if (viewHolder.adapterPosition == it.first) {
                clearPendingFocus()
            }
        }
    }

    /**
     * Focus is cleared only if the field still has it. The stored pair is dropped either way.
     */
    fun clearPendingFocus() {
        pendingEdit?.let {
            val editText = it.second
            editText?.let {edittext ->
                if (edittext.hasFocus()) {
                    edittext.clearFocus()
                }
                pendingEdit = null
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position shares one type, so all rows use the same layout at any moment.
     */
    override fun getItemViewType(position: Int): Int {
        return harvestType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes created below extend BaseOperationHolder, which makes this cast
        // hold.
        val item = holder as BaseOperationHolder
        val operation = items.get(position)
        item.bind(operation, dateFormat, numberFormat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (editType) {
            // The four area-editing types use FieldOperationViewHolder, which is given this
            // adapter as focus handler. Every other editing type gets SeasonEditHolder, which is
            // not, so pendingEdit is set only from area rows.
            DataEditingType.HARVEST_POST_CAL, DataEditingType.SEEDING_AREA_EDIT, DataEditingType.TILLAGE_AREA_EDIT, DataEditingType.APPLICATION_AREA_EDIT -> {
                if (operationType == "harvest") {
                    when(harvestType) {
                        0 -> {
                            // Passing false lets RecyclerView attach the view itself while the
                            // parent still supplies layout params.
                            FieldOperationViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_editing_flow_harvest_dry_edit, parent, false), handler,this)
                        }
                        else -> {
                            FieldOperationViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_editing_flow_harvest_wet_edit, parent, false), handler, this)
                        }
                    }
                } else {
                    FieldOperationViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_editing_flow_single_attribute_area_edit, parent, false), handler, this)
                }
            }
            else -> {
                // Tillage and application use the season layout. Every other operation type uses
                // the crop-season layout. SeasonEditHolder treats crop_value as optional, so one
                // holder class serves both.
                when(operationType) {
                    "tillage", "application" -> {
                        SeasonEditHolder(LayoutInflater.from(context).inflate(R.layout.list_item_editing_flow_season_edit, parent, false), handler)
                    }
                    else ->  {
                        SeasonEditHolder(LayoutInflater.from(context).inflate(R.layout.list_item_editing_flow_crop_season_edit, parent, false), handler)
            }
                }
            }
        }
    }

}
