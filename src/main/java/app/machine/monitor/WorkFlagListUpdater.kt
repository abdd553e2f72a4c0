/*
 * Rebuilds the whole tab list whenever the work flag changes, ignoring the flag passed in.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData

class WorkFlagListUpdater(private val listLiveData: MediatorLiveData<List<MachineTab>>, private val viewModel: MonitorViewModel)
    : Function1<Boolean?, Unit> {

    override fun invoke(flag: Boolean?) {
        listLiveData.value = MonitorViewModel.buildTabs(viewModel)
    }

}
