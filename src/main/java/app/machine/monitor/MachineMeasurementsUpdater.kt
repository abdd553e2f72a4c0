/*
 * When the measurements map changes, publishes the entry keyed by the current machine's VIN. A
 * null map, no machine or no entry publishes null.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.MonitorMeasurements

class MachineMeasurementsUpdater(private val liveData: MediatorLiveData<MonitorMeasurements?>, private val viewModel: FleetOptimizationViewModel) : (Map<String, MonitorMeasurements>?) -> Unit
{
    override fun invoke(measurements: Map<String, MonitorMeasurements>?)
    {
        val machine = viewModel.machineByServerId.value
        liveData.value = measurements?.get(machine?.vin)
    }
}
