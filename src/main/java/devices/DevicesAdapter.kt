/*
 * Binds the device list to rows. ListAdapter keeps the current list and diffs each new one with
 * DeviceDiffCallback. onCreateViewHolder inflates a row and hands it mListener, and
 * onBindViewHolder copies one model's fields, including its icon loaded through Coil, into that
 * row. mListener must be assigned before the first row is created, since reading an unassigned
 * lateinit property throws.
 */
package devices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import app.compose.helpers.ImageLoading
import coil.Coil
import coil.request.ImageRequest

class DevicesAdapter : ListAdapter<SetupTabEquipmentDevicesUIModel, RecyclerView.ViewHolder>(DeviceDiffCallback()) {
    lateinit var mListener: DeviceSelectionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.setup_tab_equipment_devices_item, parent, false)
        return DeviceViewHolder(view, mListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder.
        val viewHolder = holder as DeviceViewHolder
        val deviceItem = this.getItem(position)
        if (deviceItem != null) {
            viewHolder.deviceId = deviceItem.id
            viewHolder.itemNameView.text = deviceItem.name

            // Load the device icon into the image view
            val iconView = viewHolder.iconView
            val imageLoader = Coil.imageLoader(iconView.context)
            val request = ImageRequest.Builder(iconView.context)
            request.data(deviceItem.icon)
            // The icon resource id is the request data, and ImageLoading.load runs the request
            // into iconView with Coil's shared image loader.
            ImageLoading.load(request, iconView, imageLoader)

            viewHolder.serialNumberView.text = deviceItem.serialNumber
            viewHolder.softwareVersionView.text = deviceItem.softwareVersion ?: "---"
            viewHolder.isDisplayDevice = deviceItem.isDisplay
        }
    }

    interface DeviceSelectionListener {
        fun onDeviceSelected(deviceId: String, isDisplayDevice: Boolean)
    }
}
