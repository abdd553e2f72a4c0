/*
 * Observer on the tag list that rebuilds a mediator's items on each tag update. It reads the
 * machines and location by their current values and combines them through
 * MachineListViewModel.combineMachines. While there are no machines yet, the mediator gets an
 * empty list.
 */
package machinelist

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.TagWithMachines

class TagMachinesUpdater(
    private val target: MediatorLiveData<List<MachineListItem>>,
    private val viewModel: MachineListViewModel,
    private val machinesLive: LiveData<List<MachineWithBreadcrumb>>,
    private val locationLive: LiveData<Location>
) : Observer<List<TagWithMachines>> {
    override fun onChanged(tags: List<TagWithMachines>) {
        val machines = machinesLive.value
        val location = locationLive.value
        target.value = MachineListViewModel.combineMachines(viewModel, machines, location, tags)
    }
}
