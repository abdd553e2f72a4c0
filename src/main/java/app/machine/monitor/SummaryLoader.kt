/*
 * On each result, clears the loading flag, then rebuilds the summary from that result and the
 * current fuel data and stores it in the given LiveData.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.Result

class SummaryLoader(private val summaryLiveData: MediatorLiveData<MachineTodayModel>, private val viewModel: MachineMeasurementViewModel)
    : Function1<Result<*>, Unit> {

    override fun invoke(result: Result<*>) {
        viewModel.isLoading.value = false
        summaryLiveData.value = MachineMeasurementViewModel.createSummary(viewModel, result, viewModel.fuelData.value)
    }

}
