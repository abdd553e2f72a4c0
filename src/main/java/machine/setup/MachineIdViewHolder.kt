/*
 * Shows the machine VIN header row of the setup list. The cast in bind throws ClassCastException
 * if the adapter passes any other item type.
 */
package machine.setup

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import extensions.showIfNotEmpty

class MachineIdViewHolder(view: View) : MachineSetupViewHolder(view) {
    private val machineIdText: TextView = itemView.findViewById(R.id.machine_setup_id)

    override fun bind(data: MachineSetupItem) {
        val headerModel = data as MachineSetupItem.MachineSetupIdHeader
        machineIdText.text = headerModel.machineVin
        machineIdText.showIfNotEmpty()
    }
}
