/*
 * Keeps the machines that list a display with the given id, in input order, and turns each into a
 * machine row of server id, icon, name and VIN. A null VIN is shown as "---".
 */
package setuptab.equipment.details

import app.model.MachineEntity
import app.sync.constants.PairingItem

class MachinesByDisplayId(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {
    suspend operator fun invoke(
        machines: List<MachineEntity>,
        displayId: String,
    ): List<PairingItem.Machines> = machines
        .filter { machine ->
            machine.displays.displaies.any { display ->
                display.id == displayId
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
