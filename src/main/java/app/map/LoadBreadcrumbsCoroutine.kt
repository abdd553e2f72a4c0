package app.map

import org.joda.time.DateTime

internal object LoadBreadcrumbsCoroutine {
    @JvmStatic
    suspend fun MachineLocationsDownloader.fetchBreadcrumbs(targetDate: DateTime): Any? {
        // Fetches for this machineId and targetDate; returns the service result untyped.
        return pinesService.getBreadcrumbs(
            machineId,
            targetDate,
            null,
            "createTimestamp",
            false
        )
    }
}
