/*
 * Abstract RecyclerView holder for machine alert rows; subclasses render a MachineAlertRow in bind
 * and may report switch changes through the optional listener.
 */
package machinealerts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertRow

abstract class AlertViewHolder internal constructor(
        itemView: View,
        val listener: AlertToggleListener? = null
) : RecyclerView.ViewHolder(itemView) {

    internal abstract fun bind(
            row: MachineAlertRow,
            isSpeedSupported: Boolean
    )
}
