/*
 * Shows one device pairing row and reports clicks on it. The click listener is attached once, when
 * the holder is built. Each bind then copies a Devices item into the views and into the mutable id
 * and display fields. A click therefore reports whatever item the holder was last bound to, even
 * after recycling.
 */
package app.sync.constants

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.wellatec.myoperations.R

class DeviceViewHolder(view: View, listener: PairingsAdapter.DeviceClickListener) : BasePairingViewHolder(view) {
    var deviceId: String? = null
    var isDisplay: Boolean = false
    private val nameView: TextView = itemView.findViewById(R.id.setup_tab_devices_pairings_item_name)
    private val iconView: ImageView = itemView.findViewById(R.id.setup_tab_devices_pairings_icon)
    private val serialView: TextView = itemView.findViewById(R.id.setup_tab_devices_pairings_item_serial)
    private val softwareView: TextView = itemView.findViewById(R.id.setup_tab_devices_pairings_item_software)

    init {
        view.setOnClickListener { listener.onDeviceClick(deviceId, isDisplay) }
    }

    override fun bind(pairingItem: PairingItem) {
        // Throws ClassCastException for a Machines item; the adapter's view type keeps this holder
        // to Devices rows only.
        val devicePairing = pairingItem as PairingItem.Devices
        deviceId = devicePairing.id
        nameView.text = devicePairing.name
        iconView.load(devicePairing.icon)
        serialView.text = devicePairing.serialNumber
        softwareView.text = devicePairing.softwareVersion
        isDisplay = devicePairing.isDisplay
    }
}
