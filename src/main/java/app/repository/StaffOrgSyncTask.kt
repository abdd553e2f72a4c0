/*
 * Starts a staff sync for one organisation through launchSyncJob, running StaffSyncTask with this
 * task and the orgId; staffApi and staffDao are read from the application once, at construction.
 */
package app.repository

import com.wellatec.myoperations.MyOperationApplication
import kotlinx.coroutines.CoroutineDispatcher

class StaffOrgSyncTask(application: MyOperationApplication, syncDispatcher: CoroutineDispatcher) : SyncOperationManager(syncDispatcher) {

    val staffApi = application.platformServiceFactory.staffApi

    val staffDao = application.database.noteStore()

    override fun getTag() = "staff for org"

    fun sync(orgId: String) = launchSyncJob(blocking = { StaffSyncTask(this@StaffOrgSyncTask, orgId).run() })
}
