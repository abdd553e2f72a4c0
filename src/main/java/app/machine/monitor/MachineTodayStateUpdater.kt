package app.machine.monitor

import androidx.lifecycle.l0_2
import com.wellatec.myoperations.data.pojo.Result

/**
 * Clears the loading flag and rebuilds the state from new measurements.
 */
internal class MachineTodayStateUpdater(
    private val state: l0_2<MachineTodayModel>,
    private val viewModel: MonitorViewModel)
    : (Result<MachineWithTodaysSensorData>?) -> Unit {
    override fun invoke(result: Result<MachineWithTodaysSensorData>?) {
        viewModel.loadingLiveData.value = false
        state.value = viewModel.buildSummary(result, viewModel.hoursLiveData.value)
    }

}
