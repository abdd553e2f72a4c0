/*
 * On each String event, recomputes the filtered machine list from the view model's current
 * filtered and source machines and posts the result.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

class MachineListPoster(
    private val output: MutableLiveData<List<MachineWithBreadcrumb>>,
    private val viewModel: MapTabViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // postValue may be called from any thread, and if several posts arrive before the main
        // thread runs, only the last value is delivered.
        output.postValue(
            applyMachineFilter(
                viewModel,
                viewModel.liveFilteredMachines.value,
                viewModel.machinesSource.value
            )
        )
    }
}
