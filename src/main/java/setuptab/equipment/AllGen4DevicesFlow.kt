/*
 * Turns each list of displays arriving from the upstream flow into a list of device UI models,
 * sending one output list per upstream value. The flow only stores the upstream and the view
 * model. At collection time it hands both to AllGen4DevicesCollector, which does the mapping and
 * reads viewModel.application while formatting each firmware version label.
 */
package setuptab.equipment

import devices.SetupTabEquipmentDevicesUIModel as DeviceUiModel
import app.model.DisplayEntity
import com.wellatec.api.axiom.generated.v3.Version
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.VersionDisplay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps gen4 displays to device UI models that allow a display preference.
 */
class AllGen4DevicesFlow(
    private val upstream: Flow<Any>,
    private val viewModel: SetupTabEquipmentViewModel
) : Flow<List<DeviceUiModel>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<DeviceUiModel>>) {
        upstream.collect(AllGen4DevicesCollector(collector, viewModel))
    }

    class AllGen4DevicesCollector(
        private val collector: FlowCollector<List<DeviceUiModel>>,
        private val viewModel: SetupTabEquipmentViewModel
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // A new Version is built for each display, and "---" replaces a null firmware version,
            // so the formatter always gets a non-null number.
            val deviceUiModelList = (value as List<DisplayEntity>).map { displayEntity ->
                val version = Version()
                version.number = displayEntity.firmwareVersion ?: "---"

                // Unlike the terminal models, these carry isDisplay true, and a null model name
                // shows as "---".
                DeviceUiModel(
                    icon = R.drawable.icon_equipment_gen4_avg,
                    id = displayEntity.id,
                    name = displayEntity.deviceModel.name ?: "---",
                    serialNumber = displayEntity.serialNumber,
                    softwareVersion = VersionDisplay.formatVersionLabel(
                        version,
                        viewModel.application
                    ),
                    isDisplay = true
                )
            }
            collector.emit(deviceUiModelList)
        }
    }
}
