/*
 * Holds the views of one device row and reports taps on the row to the adapter's selection
 * listener, using the id and display flag last bound into it.
 */
package devices

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class DeviceViewHolder(
    view: View,
    listener: DevicesAdapter.DeviceSelectionListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Rebound on every bind because holders are recycled, and read at tap time, so a tap reports
     * the item currently shown; a null id is sent as an empty string.
     */
    var deviceId: String? = null
    var isDisplayDevice: Boolean = false

    val itemNameView: TextView = itemView.findViewById(R.id.setup_tab_equipment_devices_item_name)
    val iconView: ImageView = itemView.findViewById(R.id.setup_tab_equipment_devices_icon)
    val serialNumberView: TextView = itemView.findViewById(R.id.setup_tab_equipment_devices_item_serial)
    val softwareVersionView: TextView = itemView.findViewById(R.id.setup_tab_equipment_devices_item_software_version)

    init {
        view.setOnClickListener {
            listener.onDeviceSelected(deviceId ?: "", isDisplayDevice)
        }
    }
}
