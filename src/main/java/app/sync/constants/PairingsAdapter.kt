/*
 * Turns a list of PairingItem values into device or machine rows. getItemViewType maps each item
 * to its layout resource id. onCreateViewHolder switches on that id to inflate the layout and
 * build the matching holder, handing it the listener for its kind. onBindViewHolder then lets the
 * holder cast and show the item. The fragment must assign both listener properties before any
 * holder is created, and list updates arrive through submitList with diffing by
 * PairingsDiffCallback.
 */
package app.sync.constants

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.wellatec.myoperations.R

class PairingsAdapter : ListAdapter<PairingItem, RecyclerView.ViewHolder>(PairingsDiffCallback()) {

    /**
     * The layout resource id doubles as the view type, so no separate type constants are needed.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PairingItem.Devices -> R.layout.setup_tab_devices_pairings_item
            is PairingItem.Machines -> R.layout.setup_tab_devices_pairings_equipment_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val basePairingsViewHolder: BasePairingViewHolder
        if (viewType == R.layout.setup_tab_devices_pairings_item) {
            basePairingsViewHolder = DeviceViewHolder(
                view = inflater.inflate(R.layout.setup_tab_devices_pairings_item, parent, false),
                listener = deviceClickListener,
            )
        } else if (viewType == R.layout.setup_tab_devices_pairings_equipment_item) {
            basePairingsViewHolder = EquipmentViewHolder(
                view = inflater.inflate(R.layout.setup_tab_devices_pairings_equipment_item, parent, false),
                listener = machineClickListener,
            )
        } else {
            throw RuntimeException("Unknown Pairings type!")
        }

        return basePairingsViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BasePairingViewHolder).bind(getItem(position))
    }

    interface DeviceClickListener {
        fun onDeviceClick(id: String?, isDisplay: Boolean)
    }

    interface MachineClickListener {
        fun onMachineClick(id: String?)
    }

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException,
     * which would happen if a holder were created first.
     */
    lateinit var deviceClickListener: DeviceClickListener
    lateinit var machineClickListener: MachineClickListener
}
