package setup.equipment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class MachineViewHolder(
    view: View,
    listener: MachinesAdapter.Listener
) : RecyclerView.ViewHolder(view) {

  /**
   * ID of the bound machine, set when the item is bound and passed to the listener on click.
   */
  lateinit var machineId: String

  internal val nameText: TextView = itemView.findViewById(R.id.setup_tab_equipment_machine_item_name)
  internal val iconView: ImageView = itemView.findViewById(R.id.setup_tab_equipment_machine_icon)
  internal val serialText: TextView = itemView.findViewById(R.id.setup_tab_equipment_machine_item_serial)

  init {
    // machineId is read at click time, so a recycled holder reports its current item. A click
    // before the first bind throws, since the property is lateinit.
    itemView.setOnClickListener {
      listener.onMachineSelected(machineId)
    }
  }
}
