/*
 * Observer for the comparison result: rebuilds the right-now model from the latest metrics plus
 * this result. It leaves the loading flag untouched.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.Result

class ResultUpdateHandler(private val liveData: MediatorLiveData<MachineRightNowModel?>, private val viewModel: FleetOptimizationViewModel) : (Result<*>) -> Unit
{
    override fun invoke(result: Result<*>)
    {
        val model = viewModel.buildRightNowModel(viewModel.metricsLive.value, result)
        liveData.value = model
    }
}
