/*
 * Inflates a row per machine, fills its name, icon and serial from the submitted list, and diffs
 * new lists by machineId; every row gets the listener that receives the bound machine's id on tap.
 */
package setup.equipment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.wellatec.myoperations.R
import model.equipment.EquipmentIconModel

class MachinesAdapter : ListAdapter<MachineUiModel, MachineViewHolder>(MachineDiffCallback()) {

  interface Listener {
    fun onMachineSelected(id: String)
  }

  /**
   * Read when each row is created, so it must be assigned before the first row exists; reading it
   * unassigned throws UninitializedPropertyAccessException.
   */
  lateinit var mListener: Listener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MachineViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.setup_tab_equipment_machines_item, parent, false)
    return MachineViewHolder(view, mListener)
  }

  override fun onBindViewHolder(holder: MachineViewHolder, position: Int) {
    getItem(position)?.let { item ->
      holder.machineId = item.machineId
      holder.nameText.text = item.name
      holder.iconView.load(EquipmentIconModel(item.icon))
      holder.serialText.text = item.serialNumber
    }

  }
}
