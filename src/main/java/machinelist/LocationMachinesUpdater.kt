/*
 * Observer on the device location that rebuilds a mediator's items on each new location. It pairs
 * the location with the current machines and tags, read by value, through
 * MachineListViewModel.combineMachines. Until the machines have a value, it sets an empty list.
 */
package machinelist

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.TagWithMachines

class LocationMachinesUpdater(
    private val target: MediatorLiveData<List<MachineListItem>>,
    private val viewModel: MachineListViewModel,
    private val machinesLive: LiveData<List<MachineWithBreadcrumb>>,
    private val tagsLive: LiveData<List<TagWithMachines>>
) : Observer<Location?> {
    override fun onChanged(location: Location?) {
        val machines = machinesLive.value
        val tags = tagsLive.value
        target.value = MachineListViewModel.combineMachines(viewModel, machines, location, tags)
    }
}
