/*
 * Observer on the machine list that rebuilds a mediator's items whenever the machines change. It
 * reads the current location and tags by value and passes all three to
 * MachineListViewModel.combineMachines. A null machine list yields an empty item list.
 */
package machinelist

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.TagWithMachines

class BreadcrumbLocationUpdater(
    private val target: MediatorLiveData<List<MachineListItem>>,
    private val viewModel: MachineListViewModel,
    private val locationLive: LiveData<Location>,
    private val tagsLive: LiveData<List<TagWithMachines>>
) : Observer<List<MachineWithBreadcrumb>?> {
    override fun onChanged(machines: List<MachineWithBreadcrumb>?) {
        val location = locationLive.value
        val tags = tagsLive.value
        target.value = MachineListViewModel.combineMachines(viewModel, machines, location, tags)
    }
}
