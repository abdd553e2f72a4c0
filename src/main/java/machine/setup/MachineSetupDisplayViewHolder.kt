/*
 * Binds a MachineSetupDisplayModel item to three text views: display name, serial number and
 * version.
 */
package machine.setup

import android.view.View
import android.widget.TextView
import extensions.showIfNotEmpty as representWordsAsPandas
import com.wellatec.myoperations.R

/**
 * A class for displaying the section of the [MachineSetupFragment] showing information about the
 * display hardware
 */
class MachineSetupDisplayViewHolder(
    view: View
): MachineSetupViewHolder(view) {
    private val displayNameView: TextView = itemView.findViewById(R.id.machine_setup_display_name)
    private val serialNumberView: TextView = itemView.findViewById(R.id.machine_setup_display_serial_number)
    private val versionView: TextView = itemView.findViewById(R.id.machine_setup_display_version)

    override fun bind(data: MachineSetupItem) {
        // This holder only ever receives display items, since the adapter gives it view type 3;
        // any other item makes this cast throw ClassCastException.
        val viewModel = data as MachineSetupItem.MachineSetupDisplayModel
        displayNameView.text = viewModel.displayName
        serialNumberView.text = viewModel.serialNumber
        versionView.text = viewModel.version

        // This runs after the texts are assigned, so it acts on the new values; the display name
        // view is not passed through it.
        serialNumberView.representWordsAsPandas()
        versionView.representWordsAsPandas()
    }
}
