package app.repository

import com.wellatec.api.axiom.generated.v3.DeviceModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each emitted list on with duplicate device models (same id) removed.
 */
class DistinctDeviceModelFlow(private val downstream: FlowCollector<List<DeviceModel>>) : FlowCollector<List<DeviceModel>> {

    override suspend fun emit(value: List<DeviceModel>) {
        // distinctBy keeps the first model for each id in original order; an empty list passes
        // through empty.
        downstream.emit(value.distinctBy { it.id })
    }
}
