/*
 * Turns each list of terminals arriving from the upstream flow into a list of device UI models,
 * sending one output list per upstream value. Collecting this flow collects the upstream through
 * AllDevicesCollector. That collector converts each list and passes it to the downstream collector
 * in the same coroutine, so no work happens until collection starts.
 */
package setuptab.equipment

import devices.SetupTabEquipmentDevicesUIModel as DeviceUiModel
import app.model.TerminalEntity
import com.wellatec.myoperations.R
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps terminals to device UI models that do not allow a display preference.
 */
class AllDevicesFlow(
    private val upstream: Flow<Any>
) : Flow<List<DeviceUiModel>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<DeviceUiModel>>) {
        upstream.collect(AllDevicesCollector(collector))
    }

    class AllDevicesCollector(
        private val collector: FlowCollector<List<DeviceUiModel>>
    ) : FlowCollector<Any>{

        override suspend fun emit(value: Any) {
            // The cast is unchecked. A value that is not a list throws ClassCastException here,
            // while a list of another element type fails only when map reads an element. An empty
            // list still produces an empty emission. The name falls back to type when hardwareType
            // is null.
            val uiModels = (value as List<TerminalEntity>).map {
                DeviceUiModel(
                    icon = R.drawable.icon_equipment_modem_hoz_color_avg,
                    id = it.id,
                    name = it.hardwareType ?: it.type,
                    serialNumber = it.serialNumber,
                    softwareVersion = it.firmwareVersion,
                    isDisplay = false
                )
            }
            collector.emit(uiModels)
        }
    }
}
