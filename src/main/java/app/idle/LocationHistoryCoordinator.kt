/*
 * Starts a background load of a machine's locations when the current user may view location
 * history in the selected org, and otherwise clears stored flags instead. processBreadcrumbs
 * passes each machine of a breadcrumb list through requestLocationHistory in order. The lateinit
 * collaborators accessChecker and scheduler must be assigned before any request, or reading them
 * throws.
 */
package app.idle

import android.app.Application
import app.map.MachineLocationLoader
import app.repository.MachinesRepository
import app.repository.PermissionsRepository
import app.repository.SyncTaskContext
import app.model.MachineEntity
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.utility.MachineUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class LocationHistoryCoordinator {

    fun requestLocationHistory(machine: MachineEntity, application: Application) {
        val myOperationApplication = application.applicationContext as MyOperationApplication
        val selectedOrg = myOperationApplication.currentOrg
        val user = myOperationApplication.userAccountName

        // A null org short-circuits before the permission lookup, so accessChecker is consulted
        // only when an org is selected.
        if (selectedOrg == null || !accessChecker.hasPermission(user, selectedOrg.id, "VIEW_LOCATION_HISTORY")) {
            // minusDays(0) leaves the current time unchanged, so the cutoff is the moment of the
            // call.
            val updatedDate = DateTime().minusDays(0)
            scheduler.flagStore.deleteOlderThan(updatedDate)
            return
        }

        val orgId = machine.serverId
        val settingsStore = application.applicationContext as MyOperationApplication
        val loader = MachineLocationLoader(settingsStore, orgId)
        // The launch is not awaited, so this returns before the load finishes.
        GlobalScope.launch(loader.dateFormatter.io()) { loader.loadMachineLocations() }
    }

    fun processBreadcrumbs(application: Application, machineWithBreadcrumbList: ArrayList<MachineWithBreadcrumb>) {
        for (item in machineWithBreadcrumbList)
            when {
                // isBusy is checked before each item and returns from the whole loop, dropping
                // every remaining machine.
                isBusy -> return
                // Machines with an empty serverId are skipped without ending the loop.
                item.machine.serverId.isEmpty() -> continue
                else -> requestLocationHistory(item.machine, application)
            }
    }

    var isBusy: Boolean = false
    val lock = Any()
    lateinit var sessionManager: MachinesRepository
    lateinit var accessChecker: PermissionsRepository
    lateinit var scheduler: SyncTaskContext
    lateinit var settingsStore: MachineUtils

    companion object {
        var instance: LocationHistoryCoordinator? = null
    }

}
