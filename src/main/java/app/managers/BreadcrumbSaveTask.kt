/*
 * Turns one Android location fix into a disposable breadcrumb with unknown machine state and no
 * heading or speed, then queues its insert through the shared breadcrumbs repository.
 */
package app.managers

import android.location.Location
import app.model.BreadcrumbEntity
import machine.status.EquipmentStatus
import com.wellatec.myoperations.data.pojo.Point
import org.joda.time.DateTime

class BreadcrumbSaveTask(
    private val machineId: String,
    private val location: Location
) {
    fun run() {
        // The timestamp is the fix's own time in epoch milliseconds, not the moment run is called.
        val breadcrumb = BreadcrumbEntity(
            machineId = machineId,
            eventTimestamp = DateTime(location.time),
            point = Point(location.latitude, location.longitude), heading = null, speed = null, speedUnit = null,
            machineState = EquipmentStatus.UNKNOWN.state,
            isDisposable = true
        )

        val repository = MltManager.breadcrumbsRepository
        val breadcrumbs = listOf(breadcrumb)
        // The insert runs on the database executor
        repository.app.appExecutors.diskExecutor.execute {
            repository.flagStore.insertAll(breadcrumbs)
        }
    }
}
