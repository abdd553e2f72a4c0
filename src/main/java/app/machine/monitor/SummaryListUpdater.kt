/*
 * Rebuilds the whole tab list whenever the summary changes, ignoring the summary passed in.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData

class SummaryListUpdater(private val listLiveData: MediatorLiveData<List<MachineTab>>, private val viewModel: MonitorViewModel)
    : Function1<MachineTodayModel?, Unit> {

    override fun invoke(summary: MachineTodayModel?) {
        listLiveData.value = MonitorViewModel.buildTabs(viewModel)
    }

}
