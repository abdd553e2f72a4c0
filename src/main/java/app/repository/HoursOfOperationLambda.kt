/*
 * Defers a fetch of hours of operation for one server and date range until invoked.
 */
package app.repository

import org.joda.time.DateTime

class HoursOfOperationLambda(
    repository: MachinesRepository,
    serverId: String,
    startDate: DateTime, endDate: DateTime)
    : Function0<Any?> {
    val machinesRepository = repository
    val serverId = serverId
    val startDate = startDate
    val endDate = endDate
    /**
     * Both flags are fixed to true, so this always includes archived machines and forces a
     * refresh.
     */
    val includeArchived = true
    val forceRefresh = true
    override fun invoke() = machinesRepository.fetchHoursOfOperation(serverId, startDate, endDate, includeArchived, forceRefresh)
}
