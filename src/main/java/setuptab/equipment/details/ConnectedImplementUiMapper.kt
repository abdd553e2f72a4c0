package setuptab.equipment.details

import app.model.MachineEntity
import app.model.TerminalEntity
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import com.wellatec.myoperations.R
import model.equipment.EquipmentIconModel

class ConnectedImplementUiMapper(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {
    suspend operator fun invoke(
        implement: MachineEntity,
        devices: List<TerminalEntity>
    ): EquipmentDetailsUiModel {
        // Keeps only the org devices whose terminalId matches one of the implement's terminals. An
        // empty device list leaves both connectivity flags false.
        val pairedTerminals = devices.filter { device ->
            implement.terminals.getTerminals()
                .any { terminal -> terminal.id == device.terminalId }
        }

        // A missing vin, type, make or model is shown as "---".
        return EquipmentDetailsUiModel(
            equipmentId = implement.serverId,
            name = implement.name,
            serialNumber = implement.vin ?: "---",
            label = R.string.IMPLEMENT_DETAILS,
            iconModel = EquipmentIconModel(implement.icon),
            type = implement.equipmentTypeName ?: "---",
            make = implement.makeName ?: "---",
            integrateReady = pairedTerminals.any { device ->
                viewModel.hasJdLinkConnectivity(device.capabilities)
            },
            wifiActive = pairedTerminals.any { device ->
                viewModel.hasWifiConnectivity(device.capabilities)
            },
            modelName = implement.modelName ?: "---"
        )
    }
}
