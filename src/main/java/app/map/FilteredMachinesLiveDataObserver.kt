/*
 * Posts into filteredLiveData the result of viewModel.applyMachineFilter for liveFilteredMachines'
 * current value and each received list; postValue lets this run off the main thread.
 */
package app.map

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

class FilteredMachinesLiveDataObserver(
    private val filteredLiveData: MediatorLiveData<List<MachineWithBreadcrumb>>,
    private val viewModel: MapTabViewModel
) : (List<MachineWithBreadcrumb>?) -> Unit {

    override fun invoke(value: List<MachineWithBreadcrumb>?) {
        filteredLiveData.postValue(
            viewModel.applyMachineFilter(viewModel.liveFilteredMachines.value, value)
        )
    }

}
