/*
 * When an hours-of-operation result arrives, possibly null, the summary is rebuilt with the
 * measurements currently stored on the view model and set on the mediator.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData as l0_2
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.myoperations.data.pojo.Result

/**
 * Rebuilds the state from the stored measurements and a new result.
 */
internal class MachineTodayResultObserver(
    private val state: l0_2<MachineTodayModel>,
    private val viewModel: MonitorViewModel)
    : (Result<List<HoursOfOperation>>?) -> Unit {
    override fun invoke(result: Result<List<HoursOfOperation>>?) {
        state.value = viewModel.buildSummary(viewModel.measurementsLiveData.value, result)
    }

}
