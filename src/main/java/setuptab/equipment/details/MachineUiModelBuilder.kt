/*
 * Turns a machine and a list of terminals into the details header model. Only terminals whose ids
 * appear in the machine's own terminal list count, and each connectivity flag is true when any of
 * those terminals has the matching capability. Missing text fields fall back to "---".
 */
package setuptab.equipment.details

import app.model.MachineEntity
import app.model.TerminalEntity
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import model.equipment.EquipmentIconModel
import com.wellatec.myoperations.R

class MachineUiModelBuilder(
    private val viewModel: SetupTabEquipmentDetailsSharedViewModel
) {
    suspend operator fun invoke(machine: MachineEntity, terminals: List<TerminalEntity>) =
        with(machine) {
            // For example, terminals with ids A, B and C and a machine listing only B give [B];
            // entries in the terminals list that share an id are all kept.
            val connectedTerminals = terminals.filter {
                machine.terminals.terminals.any { machineTerminal ->
                    machineTerminal.id == it.id
                }
            }
            EquipmentDetailsUiModel(
                id = serverId,
                name = name,
                serialNum = vin ?: "---",
                heading = R.string.equipment_details,
                iconModel = EquipmentIconModel(icon),
                icon = null,
                equipmentType = equipmentTypeName ?: "---",
                makeName = makeName ?: "---",
                comarOrderNum = null,
                hasJdLinkConnectivity = connectedTerminals.isNotEmpty() && connectedTerminals.any {
                    SetupTabEquipmentDetailsSharedViewModel.hasJdLinkConnectivity(it.capabilities)
                },
                hasWifiConnectivity = connectedTerminals.isNotEmpty() && connectedTerminals.any {
                    SetupTabEquipmentDetailsSharedViewModel.hasWifiConnectivity(it.capabilities)
                },
                softwareVersion = null,
                model = modelName ?: "---"
            )
        }
}
