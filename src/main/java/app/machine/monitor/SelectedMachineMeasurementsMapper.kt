/*
 * When the selected machine changes, publishes that machine's VIN entry from the measurements map.
 * A null machine, null map or missing entry publishes null.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import app.model.MachineEntity

class SelectedMachineMeasurementsMapper(private val liveData: MediatorLiveData<MonitorMeasurements?>, private val viewModel: FleetOptimizationViewModel) : (MachineEntity?) -> Unit
{
    override fun invoke(machine: MachineEntity?)
    {
        val measurements = viewModel.monitorMeasurementsByMachine.value
        liveData.value = measurements?.get(machine?.vin)
    }
}
