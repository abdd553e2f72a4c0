/*
 * Requests the loader's machine breadcrumbs for the target date from the machines service, passing
 * null, "createTimestamp" and false as the remaining arguments.
 */
package app.map

import app.map.MachineLocationLoader as MachineLocationsDownloader
import org.joda.time.DateTime

internal object LoadBreadcrumbsCoroutine {
    @JvmStatic
    suspend fun MachineLocationsDownloader.fetchBreadcrumbs(targetDate: DateTime): Any? {
        return machinesService.getBreadcrumbs(
            machineId,
            targetDate,
            null,
            "createTimestamp",
            false
        )
    }
}
