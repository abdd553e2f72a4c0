/*
 * Shows one machine pairing row and reports its id when tapped. The constructor wires the click
 * once. Each bind refreshes the name, icon and serial and overwrites equipmentId, so a recycled
 * holder reports the item it was last bound to.
 */
package app.sync.constants

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.wellatec.myoperations.R
import model.equipment.EquipmentIconModel

class EquipmentViewHolder(view: View, listener: PairingsAdapter.MachineClickListener) : BasePairingViewHolder(view) {
    var equipmentId: String? = null
    private val nameView: TextView = itemView.findViewById(R.id.setup_tab_devices_pairings_equipment_item_name)
    private val iconView: ImageView = itemView.findViewById(R.id.setup_tab_devices_pairings_equipment_icon)
    private val serialView: TextView = itemView.findViewById(R.id.setup_tab_devices_pairings_equipment_item_serial)

    init {
        view.setOnClickListener { listener.onMachineClick(equipmentId) }
    }

    override fun bind(pairingItem: PairingItem) {
        // Throws ClassCastException for a Devices item; only Machines rows reach this holder.
        val machinePairing = pairingItem as PairingItem.Machines
        nameView.text = machinePairing.name
        // The icon value is wrapped in EquipmentIconModel before it goes to the image loader,
        // whereas device rows load their Int icon directly.
        val equipmentIcon = EquipmentIconModel(machinePairing.icon)
        iconView.load(equipmentIcon)
        serialView.text = machinePairing.serialNumber
        equipmentId = machinePairing.id
    }
}
