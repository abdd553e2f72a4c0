/*
 * Observer for the primary result: clears the view model's loading flag. It then combines the
 * result with the latest comparison metrics into the published right-now model.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.Result

class LoadResultHandler(private val liveData: MediatorLiveData<MachineRightNowModel?>, private val viewModel: FleetOptimizationViewModel) : (Result<*>) -> Unit
{
    override fun invoke(result: Result<*>)
    {
        viewModel.loading.value = false
        val model = viewModel.buildRightNowModel(result, viewModel.comparisonMetricsLive.value)
        liveData.value = model
    }
}
