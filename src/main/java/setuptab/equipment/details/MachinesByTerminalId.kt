/*
 * Keeps the machines whose terminals include one with the given modem id, in input order, and
 * turns each into a machine row of server id, icon, name and VIN. A null VIN is shown as "---".
 */
package setuptab.equipment.details

import app.model.MachineEntity
import app.sync.constants.PairingItem

class MachinesByTerminalId(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {
    suspend operator fun invoke(
        machines: List<MachineEntity>,
        modemId: String,
    ): List<PairingItem.Machines> = machines
        .filter { machine ->
            machine.terminals.terminals.any { terminal ->
                terminal.id == modemId
            }
        }
        .map { machine ->
            PairingItem.Machines(
                machine.serverId,
                machine.icon,
                machine.name,
                machine.vin ?: "---"
            )
        }
}
