/*
 * Converts each MachineInfo emitted upstream into an equipment details UI model, emitting one
 * model per upstream value. Missing optional fields become "---". An icon, when present, is
 * wrapped in EquipmentIconModel. Both connectivity flags are always false, icon, softwareVersion
 * and comarOrderNum are null, and the heading is the implement-details string.
 */
package setuptab.equipment.details

import app.model.MachineInfo
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.equipment.EquipmentIconModel

class ImplementUiModelFlow(
    /** The updated implement data. */
    private val upstream: Flow<MachineInfo>
) : Flow<EquipmentDetailsUiModel> {
    override suspend fun collect(
        collector: FlowCollector<EquipmentDetailsUiModel>
    ) {
        upstream.collect { implement ->
            val implementId = implement.organizationId
            val implementName = implement.name
            // For example, a MachineInfo with a null productKey shows "---" as its serialNum.
            val serialNumber = implement.productKey ?: "---"
            val icon = implement.icon
            val equipmentType = implement.modelYear ?: "---"
            val manufacturer = implement.guid ?: "---"
            val model = implement.visualizationCategory ?: "---"

            // emit runs inside the upstream collect lambda, so the next MachineInfo is not read
            // until the collector has handled this model.
            collector.emit(
                EquipmentDetailsUiModel(
                    id = implementId,
                    name = implementName,
                    serialNum = serialNumber,
                    iconModel = icon?.let(::EquipmentIconModel),
                    icon = null,
                    equipmentType = equipmentType,
                    makeName = manufacturer,
                    softwareVersion = null,
                    hasJdLinkConnectivity = false,
                    hasWifiConnectivity = false,
                    comarOrderNum = null,
                    heading = R.string.IMPLEMENT_DETAILS,
                    model = model,
                )
            )
        }
    }
}
