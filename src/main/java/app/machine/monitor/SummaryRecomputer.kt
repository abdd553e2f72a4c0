/*
 * Rebuilds the summary from the latest utilizationTimeData and the incoming result; unlike
 * SummaryLoader, it leaves the loading flag untouched.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.Result

class SummaryRecomputer(private val summaryLiveData: MediatorLiveData<MachineTodayModel>, private val viewModel: MachineMeasurementViewModel)
    : Function1<Result<*>, Unit> {

    override fun invoke(result: Result<*>) {
        summaryLiveData.value = MachineMeasurementViewModel.createSummary(viewModel, viewModel.utilizationTimeData.value, result)
    }
}
