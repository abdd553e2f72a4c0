/*
 * Posts to the view model's flag whether a newly selected server id matches the current
 * breadcrumb's machine; a null id posts false.
 */
package app.machine.monitor

class MachineSelectionObserver(
    val viewModel: MonitorViewModel
) : Function1<String?, Unit> {
    override fun invoke(serverId: String?) {
        serverId?.let {
            val breadcrumbMachine = viewModel.breadcrumbLiveData.value?.machine
            viewModel.flagLiveData.postValue(serverId == breadcrumbMachine?.serverId)
        } ?: viewModel.flagLiveData.postValue(false)
    }
}
