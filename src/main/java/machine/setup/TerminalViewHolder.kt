/*
 * Binds a terminal details row, putting the model name, serial number and firmware version into
 * three text views. The cast in bind requires a MachineSetupTerminalModel. The serial and version
 * views go through showIfNotEmpty, while the name view is set without it.
 */
package machine.setup

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import extensions.showIfNotEmpty

class TerminalViewHolder(view: View) : MachineSetupViewHolder(view) {
    private val nameText: TextView = itemView.findViewById(R.id.machine_setup_terminal_name)
    private val serialNumberText: TextView = itemView.findViewById(R.id.machine_setup_terminal_serial_number)
    private val versionText: TextView = itemView.findViewById(R.id.machine_setup_terminal_version)

    override fun bind(data: MachineSetupItem) {
        val terminalModel = data as MachineSetupItem.MachineSetupTerminalModel
        nameText.text = terminalModel.name
        serialNumberText.text = terminalModel.serialNumber
        versionText.text = terminalModel.version

        serialNumberText.showIfNotEmpty()
        versionText.showIfNotEmpty()
    }
}
