package app.machine.monitor

import androidx.lifecycle.MediatorLiveData as l0_2
import app.model.BreadcrumbEntity
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb

/**
 * Extracts the most recent breadcrumb from the latest machine update and posts it.
 */
internal class BreadcrumbUpdater(
    private val breadcrumbs: l0_2<BreadcrumbEntity>)
    : (MachineWithBreadcrumb?) -> Unit {
    override fun invoke(machineAndMostRecentBreadcrumb: MachineWithBreadcrumb?) {
        if (machineAndMostRecentBreadcrumb != null) {
            machineAndMostRecentBreadcrumb.mostRecentBreadcrumb?.let {
                breadcrumbs.value = it
            }
        }
    }
}
