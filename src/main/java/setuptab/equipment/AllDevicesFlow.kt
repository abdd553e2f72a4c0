package setuptab.equipment

import devices.DeviceUiModel
import app.model.TerminalEntity
import com.wellatec.myoperations.R
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.o0_2

/**
 * Maps terminals to device UI models that do not allow a display preference.
 */
class AllDevicesFlow(
    private val upstream: o0_2
) : Flow<List<DeviceUiModel>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<DeviceUiModel>>) {
        upstream.collect(AllDevicesCollector(collector))
    }

    class AllDevicesCollector(
        private val collector: FlowCollector<List<DeviceUiModel>>
    ) : FlowCollector<Any>{

        override suspend fun emit(value: Any) {
            // The cast checks only that the value is a List; an element that is not a
            // TerminalEntity throws when the map reads it.
            val uiModels = (value as List<TerminalEntity>).map {
                // The name falls back to type when hardwareType is null, and terminals never allow
                // a display preference.
                DeviceUiModel(
                    deviceIconRes = R.drawable.icon_equipment_modem_hoz_color_avg,
                    displayId = it.terminalId,
                    name = it.hardwareType ?: it.type,
                    serialNumber = it.serialNumber,
                    softwareVersion = it.firmwareVersion,
                    displayPreferenceAllowed = false
                )
            }
            // Each upstream list yields one list, so an empty upstream list emits an empty list.
            collector.emit(uiModels)
        }
    }
}
