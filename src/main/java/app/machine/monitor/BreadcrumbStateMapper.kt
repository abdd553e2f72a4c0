/*
 * Posts to the monitor view model's flag whether a breadcrumb's machine has the same server id as
 * the manager's last machine.
 */
package app.machine.monitor

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

class BreadcrumbStateMapper(
    val viewModel: MonitorViewModel
) : Function1<MachineWithBreadcrumb?, Unit> {
    override fun invoke(breadcrumb: MachineWithBreadcrumb?) {
        // A null breadcrumb, or one without a machine, posts false.
        breadcrumb?.machine?.let { machine ->
            val serverId = machine.serverId
            viewModel.flagLiveData.postValue(
                serverId == viewModel.myOpsMltManager.lastMachineId.value)
        } ?: viewModel.flagLiveData.postValue(false)
    }
}
