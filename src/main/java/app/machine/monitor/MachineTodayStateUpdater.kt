/*
 * Counterpart for measurements: each new result, possibly null, first sets the loading flag to
 * false. It then rebuilds the summary with the hours-of-operation value currently held and sets
 * it.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData as l0_2
import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.data.pojo.Result

/**
 * Clears the loading flag and rebuilds the state from new measurements.
 */
internal class MachineTodayStateUpdater(
    private val state: l0_2<MachineTodayModel>,
    private val viewModel: MonitorViewModel)
    : (Result<List<MachineMeasurement>>?) -> Unit {
    override fun invoke(result: Result<List<MachineMeasurement>>?) {
        viewModel.loadingLiveData.value = false
        state.value = viewModel.buildSummary(result, viewModel.hoursLiveData.value)
    }

}
