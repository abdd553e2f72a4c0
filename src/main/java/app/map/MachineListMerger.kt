package app.map

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

/**
 * Posts the machine filter result for the given list and the current machines source.
 */
class MachineListMerger(
    private val mergedLiveData: MediatorLiveData<List<MachineWithBreadcrumb>>,
    private val viewModel: MapTabViewModel
) : (List<MachineWithBreadcrumb>?) -> Unit {

    override fun invoke(register: List<MachineWithBreadcrumb>?) {
        // postValue may be called from any thread; the filter uses machinesSource's value at call
        // time, which may be null.
        mergedLiveData.postValue(viewModel.applyMachineFilter(register, viewModel.machinesSource.value))
    }
}
