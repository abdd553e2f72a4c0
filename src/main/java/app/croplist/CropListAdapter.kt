/*
 * Adapts crop items for a RecyclerView on top of GenericListAdapter. Extra view types are inflated
 * from the string-with-radio-button layout and wrapped in CropItemViewHolder. Binding runs the
 * base adapter first and then adds crop-specific state. A row shows as selected when its crop id
 * is in selectedCropIds, and allowMultiple switches rows between checkbox and radio button.
 */
package app.croplist

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dalderix.ViewInflate
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.map.UnitLabels
import app.model.CropTypeData
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R
import java.util.LinkedHashSet

open class CropListAdapter(
    clickListener: ItemActionListener<*>?
) : GenericListAdapter<CropTypeData>() {

    var allowMultiple = false

    /**
     * Unchecked cast to the crop listener type; a null listener stays null.
     */
    private val clickListener: ItemActionListener<CropTypeData>? =
        clickListener as ItemActionListener<CropTypeData>?

    private val selectable = true

    private val mapType =
        UnitLabels()

    /**
     * Reassigning this does not rebind rows; the new set is read the next time each row binds.
     */
    var selectedCropIds: Set<String> =
        LinkedHashSet()

    open fun bindItem(
        holder: CropItemViewHolder,
        position: Int
    ) {
        // items holds ValueBox wrappers, and the crop is unwrapped from one; any other entry type
        // at this position throws ClassCastException.
        val item: CropTypeData =
            (items[position] as ValueBox<*>).value as CropTypeData

        holder.bind(
            item,
            mapType,
            selectable,
            selectedCropIds.contains(item.id),
            allowMultiple
        )
    }

    override fun createExtraViewHolder(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): RecyclerView.ViewHolder {

        val view: View =
            ViewInflate.inflate(
                inflater,
                "inflater",
                parent,
                "parent",
                R.layout.list_item_string_with_radiobutton,
                parent,
                false
            )

        // Needs a listener: the !! throws if the adapter was built with null.
        return CropItemViewHolder(
            view,
            clickListener!!
        )
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(
            holder,
            position
        )

        // Only crop rows get the extra binding; other holders keep what the base adapter bound.
        if (holder is CropItemViewHolder) {
            val cropHolder =
                holder as CropItemViewHolder

            bindItem(
                cropHolder,
                position
            )
        }
    }
}
