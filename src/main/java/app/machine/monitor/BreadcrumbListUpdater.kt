/*
 * Rebuilds the whole tab list on every breadcrumb emission; it ignores the received value because
 * buildTabs reads the view model's current values.
 */
package app.machine.monitor

import androidx.lifecycle.MediatorLiveData
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

class BreadcrumbListUpdater(
    private val listLiveData: MediatorLiveData<List<MachineTab>>,
    private val viewModel: MonitorViewModel
) : Function1<MachineWithBreadcrumb?, Unit> {

    override fun invoke(breadcrumb: MachineWithBreadcrumb?) {
        listLiveData.value = MonitorViewModel.buildTabs(viewModel)
    }

}
