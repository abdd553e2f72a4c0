package app.machine.monitor

import androidx.lifecycle.l0_2
import com.wellatec.myoperations.data.pojo.Result

/**
 * Rebuilds the state from the stored measurements and a new result.
 */
internal class MachineTodayResultObserver(
    private val state: l0_2<MachineTodayModel>,
    private val viewModel: MonitorViewModel)
    : (Result<MachineTodaysUtilization>?) -> Unit {
    override fun invoke(result: Result<MachineTodaysUtilization>?) {
        state.value = viewModel.buildSummary(viewModel.measurementsLiveData.value, result)
    }

}
