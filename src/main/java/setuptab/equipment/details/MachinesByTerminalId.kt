package setuptab.equipment.details

import app.model.MachineEntity
import app.sync.constants.PairingItem

class MachinesByTerminalId(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {
    /**
     * Keeps machines with any terminal whose id equals modemId, once each and in input order. A
     * null vin shows as "---".
     */
    suspend operator fun invoke(
        machines: List<MachineEntity>,
        modemId: String,
    ): List<PairingItem.MachinePairing> = machines
        .filter { machine ->
            machine.terminals2.terminals.any { terminal ->
                terminal.id == modemId
            }
        }
        .map { machine ->
            PairingItem.MachinePairing(
                machine.serverId,
                machine.icon,
                machine.name2,
                machine.vin ?: "---"
            )
        }
}
