package setuptab.equipment.details

import app.model.DisplayEntity
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each display to one details model, in upstream order.
 */
class DisplayUiModelFlow(private val upstream: Flow<DisplayEntity>): Flow<EquipmentDetailsUiModel> {

    override suspend fun collect(collector: FlowCollector<EquipmentDetailsUiModel>) {
        return upstream.collect(collector = DisplayUiModelCollector(collector))
    }

    class DisplayUiModelCollector(private val downstream: FlowCollector<EquipmentDetailsUiModel>): FlowCollector<DisplayEntity> {

        override suspend fun emit(value: DisplayEntity) {
            // A missing model, type, make or firmware is shown as "---", while serialNumber passes
            // through unchanged. The model name fills both name and modelName.
            downstream.emit(
                value = EquipmentDetailsUiModel(
                    equipmentId = value.displayId,
                    name = value.deviceModel.name ?: "---",
                    serialNumber = value.serialNumber,
                    label = R.string.DISPLAY_DETAILS,
                    iconResId = R.drawable.icon_equipment_gen4_avg,
                    type = value.deviceType.name ?: "---",
                    make = value.deviceMake.name ?: "---",
                    firmwareVersion = value.firmwareVersion ?: "---",
                    modelName = value.deviceModel.name ?: "---"
                )
            )
        }
    }
}
