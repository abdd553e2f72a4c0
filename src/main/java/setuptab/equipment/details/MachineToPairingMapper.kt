/*
 * Turns one machine into a flat list of device rows for pairing, with one display row per display
 * and one terminal row per terminal. A null machine, or a null device collection, adds no rows for
 * that group, so the result can be empty.
 */
package setuptab.equipment.details

import androidx.arch.core.util.Function
import app.model.MachineEntity
import app.sync.constants.PairingItem
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.VersionDisplay

class MachineToPairingMapper(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) :
    Function<MachineEntity?, List<PairingItem>> {
    /**
     * Display names fall back to "---", and display firmware is formatted by VersionDisplay using
     * the application. Terminal names fall back from hardware type to type, and missing terminal
     * firmware becomes an empty string.
     */
    override fun apply(machine: MachineEntity?): List<PairingItem> {
        // Display
        val displayTab = machine?.displays?.displaies?.map { display ->
            PairingItem.Devices(
                icon = R.drawable.icon_equipment_gen4_avg,
                id = display.id,
                name = display.deviceModel?.name ?: "---",
                serialNumber = display.serialNumber,
                softwareVersion = VersionDisplay.formatVersionLabel(
                    display.firmwareVersion,
                    viewModel.application
                ),
                isDisplay = true
            )
        } ?: emptyList()

        // Terminal
        val terminalTab = machine?.terminals?.terminals?.map { terminal ->
            PairingItem.Devices(
                icon = R.drawable.icon_equipment_modem_hoz_color_avg,
                id = terminal.id,
                name = terminal.hardwareType ?: terminal.type,
                serialNumber = terminal.serialNumber,
                softwareVersion = terminal.firmwareVersion?.number ?: "",
                isDisplay = false
            )
        } ?: emptyList()

        // Displays always come first: two displays and one terminal give three rows, with the
        // terminal last.
        return displayTab + terminalTab
    }
}
