package app.machine.monitor

import com.wellatec.myoperations.data.pojo.Result

/**
 * Stores the latest measurements and clears the loading flag.
 */
internal class MeasurementsObserver(
    private val viewModel: MonitorViewModel
)
    : (Result<MachineWithTodaysSensorData>) -> Unit {
    override fun invoke(measurements: Result<MachineWithTodaysSensorData>) {
        viewModel.measurementsLiveData.value = measurements
        viewModel.loadingLiveData.value = false
    }
}
