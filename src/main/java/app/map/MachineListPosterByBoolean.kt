/*
 * On each Boolean event, recomputes the filtered machine list from the view model's current
 * filtered and source machines and posts it, ignoring the Boolean itself.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

class MachineListPosterByBoolean(
    private val output: MutableLiveData<List<MachineWithBreadcrumb>>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // postValue allows calls from a background thread, and posts made close together can
        // collapse into one delivered value.
        output.postValue(
            applyMachineFilter(
                viewModel,
                viewModel.liveFilteredMachines.value,
                viewModel.machinesSource.value
            )
        )
    }
}
