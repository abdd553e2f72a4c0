/*
 * Stores the latest measurements result on the view model, then sets loading to false. Because
 * both assign LiveData values, this must run on the main thread.
 */
package app.machine.monitor

import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.data.pojo.Result

/**
 * Stores the latest measurements and clears the loading flag.
 */
internal class MeasurementsObserver(
    private val viewModel: MonitorViewModel
)
    : (Result<List<MachineMeasurement>>) -> Unit {
    override fun invoke(measurements: Result<List<MachineMeasurement>>) {
        viewModel.measurementsLiveData.value = measurements
        viewModel.loadingLiveData.value = false
    }
}
