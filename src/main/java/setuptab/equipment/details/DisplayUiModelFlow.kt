/*
 * Wraps a flow of display entities as a flow of details UI models. Each entity is mapped
 * one-to-one, in upstream order, by a collector that forwards to the downstream collector. The
 * upstream type is non-null, so a nullable source needs its nulls removed first.
 */
package setuptab.equipment.details

import app.model.DisplayEntity
import app.sync.constants.SetupTabEquipmentDetailsUIModel as EquipmentDetailsUiModel
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplayUiModelFlow(private val upstream: Flow<DisplayEntity>): Flow<EquipmentDetailsUiModel> {

    override suspend fun collect(collector: FlowCollector<EquipmentDetailsUiModel>) {
        return upstream.collect(collector = DisplayUiModelCollector(collector))
    }

    class DisplayUiModelCollector(private val downstream: FlowCollector<EquipmentDetailsUiModel>): FlowCollector<DisplayEntity> {

        override suspend fun emit(value: DisplayEntity) {
            // Displays use a fixed drawable instead of an icon model and report no connectivity.
            // They reuse the device model name for both name and model, and show "---" for missing
            // text except the serial number.
            downstream.emit(
                value = EquipmentDetailsUiModel(
                    id = value.id,
                    name = value.deviceModel.name ?: "---",
                    serialNum = value.serialNumber,
                    heading = R.string.DISPLAY_DETAILS,
                    iconModel = null,
                    icon = R.drawable.icon_equipment_gen4_avg,
                    equipmentType = value.deviceType.name ?: "---",
                    makeName = value.deviceMake.name ?: "---",
                    softwareVersion = value.firmwareVersion ?: "---",
                    model = value.deviceModel.name ?: "---",
                    hasJdLinkConnectivity = false,
                    hasWifiConnectivity = false,
                    comarOrderNum = null
                )
            )
        }
    }
}
