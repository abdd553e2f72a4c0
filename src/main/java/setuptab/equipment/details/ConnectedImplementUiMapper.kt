/*
 * Builds the implement details UI model from a machine entity and the organization's device list.
 * Connectivity flags come only from devices paired to that implement.
 */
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
        // Keeps devices whose id matches one of the implement's terminal ids. For example, devices
        // A, B and C with implement terminal B give [B], and no match gives an empty list.
        val pairedTerminals = devices.filter { device ->
            implement.terminals.getTerminals()
                .any { terminal -> terminal.id == device.id }
        }

        // Missing text fields show "---". Each connectivity flag is true if any paired device
        // reports that capability, so an empty paired list makes both false.
        return EquipmentDetailsUiModel(
            id = implement.serverId,
            name = implement.name,
            serialNum = implement.vin ?: "---",
            heading = R.string.IMPLEMENT_DETAILS,
            iconModel = EquipmentIconModel(implement.icon),
            icon = null,
            equipmentType = implement.equipmentTypeName ?: "---",
            makeName = implement.makeName ?: "---",
            hasJdLinkConnectivity = pairedTerminals.any { device ->
                SetupTabEquipmentDetailsSharedViewModel.hasJdLinkConnectivity(device.capabilities)
            },
            hasWifiConnectivity = pairedTerminals.any { device ->
                SetupTabEquipmentDetailsSharedViewModel.hasWifiConnectivity(device.capabilities)
            },
            model = implement.modelName ?: "---",
            softwareVersion = null,
            comarOrderNum = null
        )
    }
}
