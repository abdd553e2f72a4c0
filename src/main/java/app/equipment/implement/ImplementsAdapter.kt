/*
 * Binds implement UI models to list rows, and ListAdapter diffs each submitted list with
 * ImplementDiffCallback. Every view holder it creates receives mListener, the hook a row uses to
 * report a selected implement by id and connection state.
 */
package app.equipment.implement

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.wellatec.myoperations.R
import model.equipment.EquipmentIconModel

class ImplementsAdapter :
    ListAdapter<EquipmentImplementsUiModel, RecyclerView.ViewHolder>(ImplementDiffCallback()) {

    /**
     * Must be assigned before the first onCreateViewHolder call reads it, or the lateinit access
     * throws.
     */
    lateinit var mListener: OnImplementSelectedListener


    /**
     * Stores the item's id on the holder, then fills name, icon, serial and isExpanded; the cast
     * assumes every holder comes from onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EquipmentImplementsViewHolder).let { viewHolder ->
            getItem(position)?.let { item ->
                viewHolder.boundItemId = item.id
                holder.nameView.text = item.name
                holder.iconView.load(EquipmentIconModel(item.icon))
                holder.serialView.text = item.serialNumber
                holder.isExpanded = item.fromMachineRepo
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.setup_tab_equipment_implements_item, parent, false)
        return EquipmentImplementsViewHolder(
            view,
            mListener
        )
    }

    interface OnImplementSelectedListener {
        fun onImplementSelected(itemId: String, isConnected: Boolean)
    }
}
