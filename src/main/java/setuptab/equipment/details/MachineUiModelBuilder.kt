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
            // Keeps only org terminals whose id appears among the machine's own terminal
            // references; the rest are dropped.
            val connectedTerminals = terminals.filter {
                machine.terminals.terminals.any { machineTerminal ->
                    machineTerminal.id == it.terminalId
                }
            }
            // Missing text fields show "---". softwareVersion is filled from makeName and
            // makeLabel from modelName.
            EquipmentDetailsUiModel(
                id = serverId,
                name = displayName,
                serialNum = vin ?: "---",
                title = R.string.equipment_details,
                icon = EquipmentIconModel(icon),
                additionalIcon = null,
                equipmentType = equipmentTypeName ?: "---",
                softwareVersion = makeName ?: "---",
                signalStrength = null,
                jdLink = connectedTerminals.isNotEmpty() && connectedTerminals.any {
                    // With no connected terminals, both connectivity flags are false.
                    viewModel.hasJdLinkConnectivity(it.capabilities)
                },
                wifiIcon = connectedTerminals.isNotEmpty() && connectedTerminals.any {
                    viewModel.hasWifiConnectivity(it.capabilities)
                },
                mlConfiguration = null,
                makeLabel = modelName ?: "---"
            )
        }
}
