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
        // Emits one UI model for every implement update and keeps collecting until upstream
        // completes.
        upstream.collect { implement ->
            val implementId = implement.organizationId
            val implementName = implement.name
            // "---" is shown whenever the implement has no value for that field.
            val serialNumber = implement.getProductKey() ?: "---"
            val icon = implement.icon
            val equipmentType = implement.getModelYear() ?: "---"
            val manufacturer = implement.getGuid() ?: "---"
            val model = implement.getVisualizationCategory() ?: "---"

            // Implements have no transfer option, PTO response or engine speed, so those fields
            // are fixed to null or false. The title always reads as implement details.
            collector.emit(
                EquipmentDetailsUiModel(
                    organizationId = implementId,
                    name = implementName,
                    serialNumber = serialNumber,
                    equipmentIconModel = icon.let(::EquipmentIconModel),
                    canTransferImplement = null,
                    equipmentType = equipmentType,
                    manufacturer = manufacturer,
                    ptoRpmResponse = null,
                    engineSpeedVisible = false,
                    isEnversMakeAndModel = false,
                    regexToStripManufacturerFromModel = null,
                    equipmentDetailsTitle = R.string.IMPLEMENT_DETAILS,
                    model = model,
                )
            )
        }
    }
}
